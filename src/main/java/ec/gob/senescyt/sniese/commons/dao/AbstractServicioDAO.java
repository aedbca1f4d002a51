/*
 * Gives each entity's DAO two reads on top of Dropwizard's AbstractDAO, which works on the
 * Hibernate session of the current thread.
 */
package ec.gob.senescyt.sniese.commons.dao;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;

import io.dropwizard.hibernate.AbstractDAO;

import java.util.List;

import org.hibernate.SessionFactory;

public abstract class AbstractServicioDAO<E extends EntidadBase> extends AbstractDAO<E> {

    public AbstractServicioDAO(SessionFactory sessionFactory) {
        super(sessionFactory);
    }

    public List<E> obtenerTodos() {
        // A criteria with no restrictions returns every row of the entity's table.
        return list(criteria());
    }

    /**
     * Null when there is no entity with this id.
     */
    public E obtenerPorId(long id) {
        return get(id);
    }
}
