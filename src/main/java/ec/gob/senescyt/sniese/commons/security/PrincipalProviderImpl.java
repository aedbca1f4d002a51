/*
 * Reads the principal of the Shiro subject bound to the current thread; the cast fails if that
 * principal is not a Usuario.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.util.Optional;

import org.apache.shiro.SecurityUtils;

/**
 * Takes the user from Shiro's current subject.
 */
public class PrincipalProviderImpl implements PrincipalProvider {

    @Override
    public Optional<Usuario> obtenerUsuario() {
        return Optional.ofNullable((Usuario) SecurityUtils.getSubject().getPrincipal());
    }
}
