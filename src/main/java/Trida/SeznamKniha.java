/*
 * Singly linked list of book nodes behind a placeholder head, which vratPrvni skips, returning
 * null when empty.
 */
package Trida;

public class SeznamKniha {

    public SeznamKnihaUzel hlavicka;
    public SeznamKnihaUzel ocasek;

    public SeznamKniha(){
        hlavicka = new SeznamKnihaUzel("a",0,0);
    }

    public void vlozNaZacatek(SeznamKnihaUzel novy) {
        // Linking right after the head puts the newest book first.
        if(hlavicka.dalsi != null){
            novy.dalsi = hlavicka.dalsi;
        }
        hlavicka.dalsi = novy;
    }

    public SeznamKnihaUzel vratPrvni() {
        return this.hlavicka.dalsi;
    }

}
