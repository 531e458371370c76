/*
 * Runs admin work on authors and books against the running application through Klient and checks
 * both the returned HTML and the rows behind it. Each test makes its own uniquely named rows with
 * Klient.unikat and the KatalogIT insert helpers, so the tests do not depend on each other. The
 * last test checks that a plain or anonymous session leaves the data unchanged.
 */
package Testy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Prace admina s autory a knihami a mazani mlcenlivych uzivatelu pres bezici aplikaci.
 */
public class AdminIT {

    /** prihlaseny admin: registrovany uzivatel, ktereho jeden UPDATE udela adminem */
    static Klient admin() throws Exception {
        String jmeno = Klient.unikat("admin");
        Klient klient = new Klient();
        klient.registrovat(jmeno);
        // Promotion is done directly in the database, since UzivatelIT expects registration to
        // create role user; the login on the next line comes after this UPDATE.
        Klient.sql("UPDATE user SET role='admin' WHERE username=?", jmeno);
        // The password matches the one registrovat sets.
        // prihlaseniAdminaSmazeUzivateleBezKomentareTriRoky expects this login to deactivate
        // inactive users.
        klient.post("login.do", "username", jmeno, "password", "heslo-" + jmeno);
        return klient;
    }

    @Test
    public void autorPridatUpravitSmazatAObnovit() throws Exception {
        Klient admin = admin();
        // The surname starts with Qa, which is why the edit and delete requests pass letter=Q.
        String prijmeni = Klient.unikat("Qa");
        assertTrue(admin.post("editAutor.do", "akce", "addAutor", "jmeno", "Jan", "prijmeni", prijmeni, "aktual", "1")
            .contains(prijmeni + ", Jan</a>"));
        String id = Klient.hodnota("SELECT id FROM autor WHERE prijmeni=?", prijmeni);
        // The book is attached in SQL so the test can check that its aktual flag follows the
        // author's deletion and renewal.
        int idKnihy = KatalogIT.kniha(Klient.unikat("Dilo"), Integer.parseInt(id), 1);

        String formular = admin.get("editAutor.do?edit=Upravit&letter=Q&idAutora=" + id);
        assertTrue(formular.contains("name=\"jmeno\" value=\"Jan\""));
        assertTrue(formular.contains("name=\"prijmeni\" value=\"" + prijmeni + "\""));
        assertTrue(admin.post("editAutor.do", "akce", "editAutor", "id", id, "jmeno", "Petr", "prijmeni", prijmeni + "n", "aktual", "1")
            .contains(prijmeni + "n, Petr</a>"));

        String smazano = admin.post("editAutor.do", "delete", "Smazat", "idAutora", id, "letter", "Q");
        // A deleted author loses its active link but stays listed with a hidden idAutora input,
        // and its book is expected to drop to aktual 0.
        assertFalse(smazano.contains("autor.do?id=" + id + "&"));
        assertTrue(smazano.contains("name=\"idAutora\" value=\"" + id + "\"/>"));
        assertEquals("0", Klient.hodnota("SELECT aktual FROM knihy WHERE id=?", idKnihy));

        // Renewal must restore both the author's link and the book's aktual 1.
        assertTrue(admin.post("editAutor.do", "renew", "Obnovit", "idAutora", id).contains("autor.do?id=" + id + "&"));
        assertEquals("1", Klient.hodnota("SELECT aktual FROM knihy WHERE id=?", idKnihy));
    }

    @Test
    public void knihaPridatUpravitSmazatOtevritSmazanouAObnovit() throws Exception {
        Klient admin = admin();
        String idAutora = "" + KatalogIT.autor(Klient.unikat("Spisovatel"), 1);
        String titul = Klient.unikat("Nova");
        admin.get("autor.do?letter=S&id=" + idAutora);
        assertTrue(admin.post("knihaForm.do", "akce", "add", "idAutor", idAutora, "titul", titul, "pocetStran", "250",
            "rokVydani", "2001", "recenze", "Prvni", "aktual", "1").contains(">" + titul + "</a>"));
        String id = Klient.hodnota("SELECT id FROM knihy WHERE titul=?", titul);

        // The edit form is requested by POST and must be prefilled with the stored title and page
        // count.
        String formular = admin.post("knihaActionForm.do", "edit", "Upravit", "idKnih", id, "idAutora", idAutora);
        assertTrue(formular.contains("name=\"titul\" value=\"" + titul + "\""));
        assertTrue(formular.contains("name=\"pocetStran\" value=\"250\""));
        String upravena = admin.post("knihaForm.do", "akce", "edit", "idKnihy", id, "idAutor", idAutora, "titul", titul + "x",
            "pocetStran", "260", "rokVydani", "2002", "recenze", "Druha", "aktual", "1");
        assertTrue(upravena.contains("<h2>" + titul + "x</h2>"));
        assertTrue(upravena.contains("Pocet stran: 260, rok vydani: 2002"));

        String smazana = admin.post("knihaActionForm.do", "delete", "Smazat", "idKnih", id, "idAutora", idAutora);
        assertFalse(smazana.contains("kniha.do?id=" + id + "\""));
        // A deleted book loses its kniha.do link but stays listed with a hidden idKnih input.
        assertTrue(smazana.contains("name=\"idKnih\" value=\"" + id + "\"/>"));
        // editDeleted shows the last edited title with the aktual option 0 selected.
        String otevrena = admin.post("knihaActionForm.do", "editDeleted", "Upravit", "idKnih", id, "idAutora", idAutora);
        assertTrue(otevrena.contains("name=\"titul\" value=\"" + titul + "x\""));
        assertTrue(otevrena.contains("<option value=\"0\" selected>"));
        assertTrue(admin.post("knihaActionForm.do", "renew", "Obnovit", "idKnih", id, "idAutora", idAutora)
            .contains("kniha.do?id=" + id + "\""));
    }

    @Test
    public void prihlaseniAdminaSmazeUzivateleBezKomentareTriRoky() throws Exception {
        String stary = Klient.unikat("stary"), letosni = Klient.unikat("letosni");
        new Klient().registrovat(stary);
        new Klient().registrovat(letosni);
        // Moving lastKoment back three years marks this user as inactive. The other user keeps the
        // value that registration stored and must stay aktual 1.
        Klient.sql("UPDATE user SET lastKoment=CURDATE() - INTERVAL 3 YEAR WHERE username=?", stary);
        // Only the admin login runs between the setup and the checks, so the deactivation is
        // expected to come from that login.
        admin();
        assertEquals("0", Klient.hodnota("SELECT aktual FROM user WHERE username=?", stary));
        assertEquals("1", Klient.hodnota("SELECT aktual FROM user WHERE username=?", letosni));
    }

    @Test
    public void uzivatelBezRoleAdminNicNezmeni() throws Exception {
        int idAutora = KatalogIT.autor(Klient.unikat("Chraneny"), 1);
        String idKnihy = "" + KatalogIT.kniha("Chranena", idAutora, 1);
        String prijmeni = Klient.unikat("Cizi");
        Klient klient = new Klient();
        klient.registrovat(Klient.unikat("bezny"));
        // A registered user without the admin role tries each admin change: adding and deleting an
        // author, deleting and editing a book.
        klient.post("editAutor.do", "akce", "addAutor", "jmeno", "Jan", "prijmeni", prijmeni, "aktual", "1");
        klient.post("editAutor.do", "delete", "Smazat", "idAutora", "" + idAutora, "letter", "C");
        String[] smazat = {"delete", "Smazat", "idKnih", idKnihy, "idAutora", "" + idAutora};
        String[] zmenit = {"akce", "edit", "idKnihy", idKnihy, "idAutor", "" + idAutora, "titul", "Zmenena",
            "pocetStran", "1", "rokVydani", "1", "recenze", "x", "aktual", "1"};
        String bezRole = klient.post("knihaActionForm.do", smazat);
        klient.post("knihaForm.do", zmenit);
        // neprihlaseny: nova session ukaze jen hlavicku, po otevreni knihy knihu
        Klient anonym = new Klient();
        // A fresh anonymous session gets only the header for an edit post; after it opens the
        // book, it gets the book page instead of a change.
        assertTrue(anonym.post("knihaForm.do", zmenit).contains("Katalog knih</a>"));
        anonym.get("kniha.do?id=" + idKnihy);
        assertTrue(anonym.post("knihaForm.do", zmenit).contains("<h2>Chranena</h2>"));
        assertEquals(bezRole, anonym.post("knihaActionForm.do", smazat));
        // No new author may exist, the protected author must still be active, and the book's title
        // and aktual, joined into one string, must be unchanged.
        assertEquals(null, Klient.hodnota("SELECT id FROM autor WHERE prijmeni=?", prijmeni));
        assertEquals("1", Klient.hodnota("SELECT aktual FROM autor WHERE id=?", idAutora));
        assertEquals("Chranena 1", Klient.hodnota("SELECT CONCAT(titul, ' ', aktual) FROM knihy WHERE id=?", idKnihy));
    }
}
