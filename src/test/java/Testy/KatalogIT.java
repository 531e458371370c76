/*
 * Checks the catalogue pages of the running application: authors by letter, an author's books, a
 * book page with ratings and comments, and what anonymous sessions may store. The static autor and
 * kniha helpers insert rows through Klient.sql and return the generated ids, and AdminIT reuses
 * them. Passing aktual 0 creates a deleted row that pages are expected to hide.
 */
package Testy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Prochazeni autoru a knih, hodnoceni a komentare pres bezici aplikaci.
 */
public class KatalogIT {

    static int autor(String prijmeni, int aktual) throws Exception {
        // Every author gets first name Jan, so pages are searched for "surname, Jan".
        return Klient.sql("INSERT INTO autor (jmeno, prijmeni, aktual) VALUES (?, ?, ?)", "Jan", prijmeni, aktual);
    }

    static int kniha(String titul, int idAutora, int aktual) throws Exception {
        // Page count 321, year 1999 and the review text built from the title are fixed here, and
        // knihaUkazeUdajeHodnoceniAKomentare asserts them.
        return Klient.sql("INSERT INTO knihy (titul, id_autor, p_stran, rok_v, recenze, aktual) VALUES (?, ?, 321, 1999, ?, ?)",
            titul, idAutora, "Recenze " + titul, aktual);
    }

    @Test
    public void pismenoUkazeAktualniAutoryJenTohoPismene() throws Exception {
        // Prefixes Xa and Xb fall under letter X and Za under Z, so the X page may show only the
        // active Xa author.
        String x = Klient.unikat("Xa"), smazany = Klient.unikat("Xb"), z = Klient.unikat("Za");
        int id = autor(x, 1);
        autor(smazany, 0);
        autor(z, 1);
        String stranka = new Klient().get("autori.do?letter=X");
        assertTrue(stranka.contains("<a href=\"autor.do?id=" + id + "&letter=X\">" + x + ", Jan</a>"));
        assertFalse(stranka.contains(smazany));
        assertFalse(stranka.contains(z));
    }

    @Test
    public void autorUkazeJenSveAktualniKnihy() throws Exception {
        int id = autor(Klient.unikat("Autor"), 1);
        String titul = Klient.unikat("Kniha"), smazana = Klient.unikat("Smazana"), cizi = Klient.unikat("Cizi");
        int idKnihy = kniha(titul, id, 1);
        kniha(smazana, id, 0);
        // This book is active but belongs to a second, newly inserted author, so only the author
        // id keeps it off the page.
        kniha(cizi, autor(Klient.unikat("Jiny"), 1), 1);
        String stranka = new Klient().get("autor.do?id=" + id + "&letter=A");
        assertTrue(stranka.contains("<a href=\"kniha.do?id=" + idKnihy + "\">" + titul + "</a>"));
        assertFalse(stranka.contains(smazana));
        assertFalse(stranka.contains(cizi));
    }

    @Test
    public void knihaUkazeUdajeHodnoceniAKomentare() throws Exception {
        String prijmeni = Klient.unikat("Kniznik");
        String titul = Klient.unikat("Titul");
        int idKnihy = kniha(titul, autor(prijmeni, 1), 1);
        String jmeno = Klient.unikat("ctenar");
        new Klient().registrovat(jmeno);
        // The SELECT over user gives the comment the registered user's id; the text contains angle
        // brackets on purpose.
        Klient.sql("INSERT INTO komentare (id_knihy, id_user, text, datum) SELECT ?, id, ?, '2025-03-04' FROM user WHERE username=?",
            idKnihy, "Pekna <kniha>", jmeno);
        String stranka = new Klient().get("kniha.do?id=" + idKnihy);
        assertTrue(stranka.contains("<h2>" + titul + "</h2>"));
        assertTrue(stranka.contains("Pocet stran: 321, rok vydani: 1999"));
        assertTrue(stranka.contains("Recenze " + titul));
        assertTrue(stranka.contains(prijmeni + ", Jan</a>"));
        // With no ratings, the page is expected to show star image 0s.
        assertTrue(stranka.contains("img/0s.png"));
        assertTrue(stranka.contains("<b>" + jmeno + "</b> 2025-03-04"));
        // The brackets must come back as HTML entities, not as markup.
        assertTrue(stranka.contains("Pekna &lt;kniha&gt;"));
    }

    @Test
    public void hodnoceniZmeniPrumerAFormularUzNeukaze() throws Exception {
        int idKnihy = kniha(Klient.unikat("Hodnocena"), autor(Klient.unikat("Hodnotitel"), 1), 1);
        // Seeds a rating of 2 from user id 0, so after this user rates 5 the average is (2 + 5) /
        // 2 = 3.5, expected with image 3s.
        Klient.sql("INSERT INTO hodnoceni (id_knihy, id_user, hodnota) VALUES (?, 0, 2)", idKnihy);
        Klient klient = new Klient();
        String jmeno = Klient.unikat("hodnotic");
        klient.registrovat(jmeno);
        String formular = klient.get("kniha.do?id=" + idKnihy);
        assertTrue(formular.contains("name=\"hodnoceniForm\""));
        assertTrue(formular.contains("value=\"Hodnotit\"></form>"));
        // The rating request carries no book id; it follows the kniha.do visit in the same
        // session.
        String stranka = klient.get("hodnoceni.do?hodnoceni=5&hodnoceniS=Hodnotit");
        assertTrue(stranka.contains("3.5"));
        assertTrue(stranka.contains("img/3s.png"));
        assertFalse(stranka.contains("name=\"hodnoceniForm\""));
        assertFalse(klient.get("kniha.do?id=" + idKnihy).contains("name=\"hodnoceniForm\""));
        assertEquals("5", Klient.hodnota("SELECT hodnota FROM hodnoceni h JOIN user u ON h.id_user=u.id WHERE h.id_knihy=? AND u.username=?", idKnihy, jmeno));
    }

    @Test
    public void knihaSeCteIPoStovkachStranek() throws Exception {
        String titul = Klient.unikat("Ctena");
        int idKnihy = kniha(titul, autor(Klient.unikat("Opakovany"), 1), 1);
        Klient klient = new Klient();
        // Loads the same page a hundred times in one session; the message names the failing
        // iteration.
        for (int i = 0; i < 100; i++) {
            assertTrue("stranka " + i, klient.get("kniha.do?id=" + idKnihy).contains("<h2>" + titul + "</h2>"));
        }
    }

    @Test
    public void bezPrihlaseniHodnoceniAniKomentarNicNeulozi() throws Exception {
        String titul = Klient.unikat("Anonymni");
        int idKnihy = kniha(titul, autor(Klient.unikat("Nikdo"), 1), 1);
        Klient klient = new Klient();
        klient.get("kniha.do?id=" + idKnihy);
        klient.get("hodnoceni.do?hodnoceni=5&hodnoceniS=Hodnotit");
        // Without a login both requests still return pages, but no rating or comment row may be
        // written.
        assertTrue(klient.post("komentar.do", "idKniha", "" + idKnihy, "komentar", "Anonym").contains("<h2>" + titul + "</h2>"));
        assertEquals("0", Klient.hodnota("SELECT COUNT(*) FROM hodnoceni WHERE id_knihy=?", idKnihy));
        assertEquals("0", Klient.hodnota("SELECT COUNT(*) FROM komentare WHERE id_knihy=?", idKnihy));
    }

    @Test
    public void komentarSeUkazeSUzivatelemADatem() throws Exception {
        int idKnihy = kniha(Klient.unikat("Komentovana"), autor(Klient.unikat("Pisatel"), 1), 1);
        String jmeno = Klient.unikat("komentator");
        Klient klient = new Klient();
        klient.registrovat(jmeno);
        // lastKoment is moved back so the final check can see it change to the current date.
        Klient.sql("UPDATE user SET lastKoment='2020-01-01' WHERE username=?", jmeno);
        // hned po registraci, session jeste nema parametry
        assertTrue(klient.post("komentar.do", "idKniha", "" + idKnihy, "komentar", "Prvni " + jmeno).contains("Prvni " + jmeno));
        klient.get("kniha.do?id=" + idKnihy);
        String stranka = klient.post("komentar.do", "idKniha", "" + idKnihy, "komentar", "Skvela kniha " + jmeno);
        // The expected date comes from the database's CURDATE, so it matches the server's clock
        // and format.
        String dnes = Klient.hodnota("SELECT CURDATE()");
        assertTrue(stranka.contains("<b>" + jmeno + "</b> " + dnes));
        assertTrue(stranka.contains("Skvela kniha " + jmeno));
        assertEquals(dnes, Klient.hodnota("SELECT lastKoment FROM user WHERE username=?", jmeno));
    }
}
