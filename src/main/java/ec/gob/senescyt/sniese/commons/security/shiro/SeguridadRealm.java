/*
 * Authenticates bearer tokens for Shiro and derives permissions from the resulting user. A token
 * equal to the configured service token yields the built-in system user without any remote call.
 * Any other token is sent to the user service, and a client or HTTP failure there becomes a login
 * exception. Authorization collects the permission names of the realm's first principal into one
 * set, used as both roles and string permissions. The service token must be set before the
 * user-service client is created, because the client factory receives the token at construction.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.UniformInterfaceException;

import ec.gob.senescyt.sniese.commons.clients.ServicioFactory;
import ec.gob.senescyt.sniese.commons.clients.ServicioUsuarioCliente;
import ec.gob.senescyt.sniese.commons.security.Permiso;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.UsuarioAutenticado;
import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

import java.util.HashSet;
import java.util.Optional;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

public class SeguridadRealm extends AuthorizingRealm {

    protected static final String NOMBRE_REALM = "SenescytRealm";

    private ServicioUsuarioCliente servicioUsuarioCliente;
    /**
     * Each presented token is compared with this value; while it is null, no token matches and
     * every token goes to the user service.
     */
    private String tokenAutenticacionServicio;

    @Override
    public String getName() {
        return NOMBRE_REALM;
    }

    @Override
    public boolean supports(AuthenticationToken token) {
        return token instanceof BearerToken;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken tokenAutenticacion) throws AuthenticationException {
        // String.valueOf turns a null credential into the text "null" instead of throwing, so the
        // comparison below never sees null.
        String credenciales = String.valueOf(tokenAutenticacion.getCredentials());
        return obtenerInformacionAutenticacionConCredenciales(credenciales);
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        // Only principals added by this realm are considered; if there are none, the result
        // carries empty role and permission sets.
        Optional<Usuario> usuarioAutenticadoOpcional = principals.fromRealm(NOMBRE_REALM).stream().findFirst();
        HashSet<String> permisos = new HashSet<>();
        if (usuarioAutenticadoOpcional.isPresent()) {
            usuarioAutenticadoOpcional.get()
                    .getPermisos()
                    .stream()
                    .map(Permiso::getNombrePermiso)
                    .forEach(nombrePermiso -> permisos.add(nombrePermiso));
        }
        // The names are the subject's permissions, and its roles too.
        SimpleAuthorizationInfo informacionAutorizacion = new SimpleAuthorizationInfo(permisos);
        informacionAutorizacion.setStringPermissions(permisos);
        return informacionAutorizacion;
    }

    public void setServicioUsuarioCliente(String dominioAutenticacion) {
        // The factory captures the current service token, so calling this before
        // setTokenAutenticacionServicio leaves the client with a null token.
        this.servicioUsuarioCliente = new ServicioUsuarioCliente(new ServicioFactory(dominioAutenticacion, tokenAutenticacionServicio), new PrincipalProviderImpl());
    }

    public void setTokenAutenticacionServicio(String tokenAutenticacionServicio) {
        this.tokenAutenticacionServicio = tokenAutenticacionServicio;
    }

    private AuthenticationInfo obtenerInformacionAutenticacionConCredenciales(String credenciales) {
        // Service-token matches short-circuit to the local system user and are never checked
        // remotely.
        return credenciales.equals(tokenAutenticacionServicio) ?
                obtenerAutenticacionDeUsuarioSistema(credenciales) :
                obtenerAutenticacionDelTokenUsuario(credenciales);
    }

    private AuthenticationInfo obtenerAutenticacionDelTokenUsuario(String credenciales) {
        try {
            Usuario usuarioAutenticado = servicioUsuarioCliente.obtenerInformacionUsuarioPorToken(credenciales);
            // The returned user gets the presented token as its credentials, matching the
            // credentials stored in the authentication info.
            usuarioAutenticado.setCredenciales(credenciales);
            return new SimpleAuthenticationInfo(usuarioAutenticado, credenciales, NOMBRE_REALM);
        } catch (ClientHandlerException | UniformInterfaceException e) {
            throw new LoginIncorrectoException(e.getLocalizedMessage());
        }
    }

    private AuthenticationInfo obtenerAutenticacionDeUsuarioSistema(String credenciales) {
        return new SimpleAuthenticationInfo(UsuarioAutenticado.crearUsuarioSistemaConCredenciales(credenciales), credenciales, NOMBRE_REALM);
    }
}
