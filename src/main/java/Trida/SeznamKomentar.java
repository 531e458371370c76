/*
 * Singly linked list of comment nodes behind a placeholder head built from three "a" strings;
 * vratPrvni returns the node after it.
 */
package Trida;

public class SeznamKomentar {

    public SeznamKomentarUzel hlavicka;
    public SeznamKomentarUzel ocasek;

    public SeznamKomentar(){
        hlavicka = new SeznamKomentarUzel("a", "a", "a");
    }

    public void vlozNaZacatek(SeznamKomentarUzel novy) {
        // The newest comment goes first.
        if(hlavicka.dalsi != null){
            novy.dalsi = hlavicka.dalsi;
        }
        hlavicka.dalsi = novy;
    }

    public SeznamKomentarUzel vratPrvni() {
        return this.hlavicka.dalsi;
    }

}
