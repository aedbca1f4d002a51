/*
 * Serves a read-only JSON catalogue for any entity type through a data-access object supplied at
 * construction. One GET lists every entity wrapped in a list object, and another fetches a single
 * entity by its numeric path id. Both run inside a read-only unit of work.
 */
package ec.gob.senescyt.sniese.commons.resources;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;
import ec.gob.senescyt.sniese.commons.core.Lista;
import ec.gob.senescyt.sniese.commons.dao.AbstractServicioDAO;

import io.dropwizard.hibernate.UnitOfWork;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)
public abstract class CatalogoResource<E extends EntidadBase, D extends AbstractServicioDAO<E>> {

    final protected D dao;

    public CatalogoResource(D dao) {
        this.dao = dao;
    }

    @GET
    @UnitOfWork(readOnly = true)
    public Response obtenerTodos() {
        return Response.ok(new Lista<>(dao.obtenerTodos())).build();
    }

    @GET
    @Path("{entidadId}")
    @UnitOfWork(readOnly = true)
    public Response obtener(@PathParam(value = "entidadId") long entidadId) {
        EntidadBase entity = dao.obtenerPorId(entidadId);
        // A null lookup result means no entity has that id, and it becomes an empty 404 instead of
        // a 200 without a body.
        if (entity == null) {
            return noEncontrado();
        }
        return Response.status(Response.Status.OK).entity(entity).build();
    }


    /**
     * Subclasses can reuse this to answer 404 the same way from their own endpoints.
     */
    protected Response noEncontrado() {
        return Response.status(Response.Status.NOT_FOUND).build();
    }
}
