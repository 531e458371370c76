/*
 * Comment data (username, text and date, all held as strings) in a list node. The three fields are
 * fixed by the constructor; only the public dalsi link is assigned afterwards to chain nodes.
 */
package Trida;

/**
 * Jeden komentar v jednosmerne spojovem seznamu; null v dalsi seznam ukoncuje.
 */
public class SeznamKomentarUzel {
    private String username;
    private String text;
    private String datum;
    public SeznamKomentarUzel dalsi;

    public SeznamKomentarUzel(String username, String text, String datum) {
        this.username = username;
        this.text = text;
        this.datum = datum;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public String getDatum() {
        return datum;
    }
}
