/*
 * Immutable pair of a PDF id and a file name, which Jackson writes through its getters as
 * {"pdfId":7,"nombre":"acta.pdf"}.
 */
package ec.gob.senescyt.sniese.commons.core;

public class ArchivoPdfFormObject {

    private final Long pdfId;
    private final String nombre;

    public ArchivoPdfFormObject(Long pdfId, String nombre) {
        this.pdfId = pdfId;
        this.nombre = nombre;
    }

    public Long getPdfId() {
        return pdfId;
    }

    public String getNombre() {
        return nombre;
    }
}
