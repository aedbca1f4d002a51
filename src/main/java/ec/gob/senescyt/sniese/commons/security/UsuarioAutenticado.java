/*
 * Holds an authenticated user's details and builds the built-in system user. The realm uses the
 * static factory when a presented token matches its service token. Other users come from the user
 * service, and the realm sets their credentials afterwards.
 */
package ec.gob.senescyt.sniese.commons.security;

import com.google.common.collect.Lists;

import java.util.List;

public class UsuarioAutenticado implements Usuario {

    /**
     * These constants fill the system user: the name serves as both user name and display name,
     * and the access value fills both access and module.
     */
    private static final String NOMBRE_USUARIO = "USUARIO_SISTEMA";
    private static final String ACCESO = "SISTEMA";
    private static final String FUNCION = "TODAS";
    private static final String NOMBRE_PERMISO = "sistema";

    private String nombreUsuario;
    private String credenciales;
    private String emailInstitucional;
    private String nombre;
    private Long institucion;
    private List<Permiso> permisos;

    public UsuarioAutenticado() {
    }

    public UsuarioAutenticado(String nombreUsuario, String credenciales, String emailInstitucional, String nombre, Long institucion, List<Permiso> permisos) {
        this.nombreUsuario = nombreUsuario;
        this.credenciales = credenciales;
        this.emailInstitucional = emailInstitucional;
        this.nombre = nombre;
        this.institucion = institucion;
        this.permisos = permisos;
    }

    @Override
    public String getNombreUsuario() {
        return nombreUsuario;
    }

    @Override
    public String getCredenciales() {
        return credenciales;
    }

    @Override
    public String getEmailInstitucional() {
        return emailInstitucional;
    }

    @Override
    public String getNombre() {
        return nombre;
    }

    @Override
    public Long getInstitucion() {
        return institucion;
    }

    @Override
    public List<Permiso> getPermisos() {
        return permisos;
    }

    @Override
    public void setCredenciales(String credenciales) {
        this.credenciales = credenciales;
    }

    /**
     * Builds a system user with no email, institution Long.MIN_VALUE and a single permission with
     * id 0 named "sistema", so the realm grants it exactly that one permission string.
     */
    public static UsuarioAutenticado crearUsuarioSistemaConCredenciales(String credenciales) {
        return new UsuarioAutenticado(
                NOMBRE_USUARIO, credenciales, null, NOMBRE_USUARIO,
                Long.MIN_VALUE, Lists.newArrayList(new Permiso(0L, ACCESO, ACCESO, FUNCION, NOMBRE_PERMISO)));
    }
}
