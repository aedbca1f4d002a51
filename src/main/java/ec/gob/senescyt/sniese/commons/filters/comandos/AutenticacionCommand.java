/*
 * An action with no input and no result, run through ejecutar.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

public interface AutenticacionCommand {

    void ejecutar();
}
