/*
 * Singly linked list of author nodes behind a placeholder head node, which vratPrvni skips.
 */
package Trida;

public class SeznamAutor {

    public SeznamAutorUzel hlavicka;
    public SeznamAutorUzel ocasek;

    public SeznamAutor(){
        hlavicka = new SeznamAutorUzel("a", "a",0);
    }

    public void vlozNaZacatek(SeznamAutorUzel novy) {
        // The newest node goes first; on an empty list novy.dalsi keeps whatever value it already
        // had.
        if(hlavicka.dalsi != null){
            novy.dalsi = hlavicka.dalsi;
        }
        hlavicka.dalsi = novy;
    }

    public SeznamAutorUzel vratPrvni() {
        return this.hlavicka.dalsi;
    }

}
