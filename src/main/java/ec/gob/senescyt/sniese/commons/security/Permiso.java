/*
 * Holds one permission: an id, an access value, a module, a function and the permission name that
 * the security realm turns into authorization strings. It has no setters, and the protected
 * no-argument constructor leaves every field null.
 */
package ec.gob.senescyt.sniese.commons.security;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;

public class Permiso extends EntidadBase {

    private Long id;
    private String acceso;
    private String modulo;
    private String funcion;
    private String nombrePermiso;

    protected Permiso() {
    }

    public Permiso(Long id, String acceso, String modulo, String funcion, String nombrePermiso) {
        this.id = id;
        this.acceso = acceso;
        this.modulo = modulo;
        this.funcion = funcion;
        this.nombrePermiso = nombrePermiso;
    }

    public Long getId() {
        return id;
    }

    public String getAcceso() {
        return acceso;
    }

    public String getModulo() {
        return modulo;
    }

    public String getFuncion() {
        return funcion;
    }

    public String getNombrePermiso() {
        return nombrePermiso;
    }

}
