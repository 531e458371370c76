/*
 * Book node holding a title, a book id and an author id, with a public dalsi link that SeznamKniha
 * chains from its head.
 */
package Trida;

public class SeznamKnihaUzel {
    private String titul;
    private int idKnihy;
    private int idAutora;
    /**
     * Public so the list code can relink nodes directly; it starts null, which marks the end of
     * the chain until it is set.
     */
    public SeznamKnihaUzel dalsi;

    /**
     * Goes through the setters, which only store the values, so no checks apply.
     */
    public SeznamKnihaUzel(String titul, int idKnihy, int idAutora) {
        this.setIdAutora(idAutora);
        this.setIdKnihy(idKnihy);
        this.setTitul(titul);
    }
    public SeznamKnihaUzel getDalsi() {
        return dalsi;
    }

    public void setDalsi(SeznamKnihaUzel dalsi) {
        this.dalsi = dalsi;
    }


    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public int getIdKnihy() {
        return idKnihy;
    }

    public void setIdKnihy(int idKnihy) {
        this.idKnihy = idKnihy;
    }

    public int getIdAutora() {
        return idAutora;
    }

    public void setIdAutora(int idAutora) {
        this.idAutora = idAutora;
    }
}
