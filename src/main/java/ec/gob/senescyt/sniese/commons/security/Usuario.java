/*
 * Describes an authenticated user, with identity, contact email, institution id and permission
 * list; the credentials are the only writable property.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.util.List;

public interface Usuario {

    String getNombreUsuario();

    String getCredenciales();

    String getEmailInstitucional();

    String getNombre();

    Long getInstitucion();

    public List<Permiso> getPermisos();

    void setCredenciales(String credenciales);
}
