/*
 * Signals a failed login as a Shiro authentication exception that carries only a message, so
 * Shiro's login flow treats it as an authentication failure.
 */
package ec.gob.senescyt.sniese.commons.security.exceptions;

import org.apache.shiro.authc.AuthenticationException;

public class LoginIncorrectoException extends AuthenticationException {

    public LoginIncorrectoException(String mensaje) {
        super(mensaje);
    }
}
