/*
 * Runs a Dropwizard service that serves the provincia table as a catalog at /provincias and puts a
 * Shiro filter in front of every path. initialize registers the Hibernate bundle, which builds its
 * session factory from the database section of the configuration before run is called. run then
 * hands that factory to the DAO and the DAO to the Jersey resource, and installs the session
 * handler, the Shiro environment listener and the filter.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import com.fasterxml.jackson.annotation.JsonProperty;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;
import ec.gob.senescyt.sniese.commons.dao.AbstractServicioDAO;
import ec.gob.senescyt.sniese.commons.resources.CatalogoResource;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.db.DataSourceFactory;
import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.util.EnumSet;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.servlet.DispatcherType;
import javax.ws.rs.Path;

import org.apache.shiro.web.env.EnvironmentLoaderListener;
import org.apache.shiro.web.servlet.ShiroFilter;
import org.eclipse.jetty.server.session.SessionHandler;
import org.hibernate.SessionFactory;

/**
 * Example of a service that uses the library: one catalog in an in-memory database, guarded by
 * the token filter and the realm that shiro.ini sets up.
 */
public class EjemploApplication extends Application<EjemploApplication.Configuracion> {

    /**
     * Jackson fills database from the configuration file's database section, and
     * getDataSourceFactory below returns it.
     */
    public static class Configuracion extends Configuration {
        @JsonProperty
        public DataSourceFactory database = new DataSourceFactory();
    }

    /**
     * This is the only class given to the Hibernate bundle, so it is the only entity its session
     * factory maps.
     */
    @Entity
    @Table(name = "provincia")
    public static class Provincia extends EntidadBase {
        @Id
        private Long id;
        private String nombre;

        public Long getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }
    }

    public static class ProvinciaDAO extends AbstractServicioDAO<Provincia> {
        public ProvinciaDAO(SessionFactory sessionFactory) {
            super(sessionFactory);
        }
    }

    @Path("/provincias")
    public static class ProvinciaResource extends CatalogoResource<Provincia, ProvinciaDAO> {
        public ProvinciaResource(ProvinciaDAO dao) {
            super(dao);
        }
    }

    /**
     * The bundle has no session factory until it has run, which is why the DAO is built inside run
     * and not in a field.
     */
    private final HibernateBundle<Configuracion> hibernate = new HibernateBundle<Configuracion>(Provincia.class) {
        @Override
        public DataSourceFactory getDataSourceFactory(Configuracion configuracion) {
            return configuracion.database;
        }
    };

    public static void main(String[] args) throws Exception {
        new EjemploApplication().run(args);
    }

    @Override
    public void initialize(Bootstrap<Configuracion> bootstrap) {
        bootstrap.addBundle(hibernate);
    }

    @Override
    public void run(Configuracion configuracion, Environment environment) {
        environment.jersey().register(new ProvinciaResource(new ProvinciaDAO(hibernate.getSessionFactory())));
        // Shiro keeps the logged-in subject in the servlet session and reads classpath:shiro.ini.
        environment.servlets().setSessionHandler(new SessionHandler());
        environment.servlets().addServletListeners(new EnvironmentLoaderListener());
        // The value true places this mapping after any declared earlier. Using all dispatcher
        // types means forwards, includes and error dispatches are filtered too.
        environment.servlets().addFilter("shiro", new ShiroFilter())
                .addMappingForUrlPatterns(EnumSet.allOf(DispatcherType.class), true, "/*");
    }
}
