/*
 * Records a PDF id and name against an uploaded file by posting them to a remote service, and
 * reports whether that service answered 201 Created.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.core.ArchivoPdfFormObject;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class ServicioCargaMasivaCliente extends AbstractServicioCliente {

    public ServicioCargaMasivaCliente(ServicioFactory servicioFactory, PrincipalProvider principalProvider) {
        super(servicioFactory, principalProvider);
    }

    public boolean guardarPdfIdParaArchivo(Long archivoId, Long pdfId, String nombre) {
        ArchivoPdfFormObject formObject = new ArchivoPdfFormObject(pdfId, nombre);
        ClientResponse respuesta = post("archivos/" + archivoId + "/pdf", formObject);
        // Closing releases the response; only the status is used afterwards, so no body is ever
        // read.
        respuesta.close();
        // Any other status, such as 200 or 409, yields false.
        return ClientResponse.Status.CREATED.getStatusCode() == respuesta.getStatus();
    }
}
