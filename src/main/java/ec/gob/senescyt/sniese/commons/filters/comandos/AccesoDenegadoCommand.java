/*
 * Rejects a request by throwing a login exception whose message says no token was found; executing
 * it never returns normally.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

public class AccesoDenegadoCommand implements AutenticacionCommand {

    protected static final String ERROR_EN_CREDENCIALES_TOKEN_NO_ENCONTRADO = "Error en credenciales. Token no encontrado";

    @Override
    public void ejecutar() {
        throw new LoginIncorrectoException(ERROR_EN_CREDENCIALES_TOKEN_NO_ENCONTRADO);
    }
}
