package ec.gob.senescyt.sniese.commons.core;

import java.util.List;

/**
 * Wraps a list so that it is written as {"lista": [...]}.
 */
public class Lista<E> {

    private final List<E> lista;

    public Lista(List<E> lista) {
        this.lista = lista;
    }

    public List<E> getLista() {
        return lista;
    }
}
