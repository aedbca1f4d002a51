package ec.gob.senescyt.sniese.commons.security;

import java.util.Optional;

public interface PrincipalProvider {

    /**
     * The user of the current request, empty when nobody is logged in.
     */
    Optional<Usuario> obtenerUsuario();
}
