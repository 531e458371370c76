<%@ include file="/WEB-INF/hlavicka.jspf" %>
<h2>Autori: ${parametry.letter}</h2>
<t:Autori pismeno="${parametry.letter}" user="<%= role %>"/>
<% if (role.equals("admin")) {
    UserDB db = new UserDB();
    db.loadDriver();
    db.getSpojeni();
%>
<h3>Novy autor</h3>
<form name="novyAutorForm" action="editAutor.do" method="post">
    <input type="hidden" name="akce" value="addAutor"/>
    Jmeno: <input type="text" name="jmeno"/>
    Prijmeni: <input type="text" name="prijmeni"/>
    Aktualni: <select name="aktual"><option value="1">ano</option><option value="0">ne</option></select>
    <input type="submit" value="Pridat"/>
</form>
<h3>Smazani autori</h3>
<ul class="smazaniAutori">
<% for (SeznamAutorUzel a = db.getAutorByLetterDeleted(((Parametry) session.getAttribute("parametry")).getLetter()).vratPrvni(); a != null; a = a.dalsi) { %>
    <li><form name="renewAutorForm" action="editAutor.do" method="post">
        <%= db.htmlspecialchars(a.getPrijmeni()) %>, <%= db.htmlspecialchars(a.getJmeno()) %>
        <input type="hidden" name="idAutora" value="<%= a.getId() %>"/>
        <input type="submit" name="renew" value="Obnovit"/>
    </form></li>
<% } %>
</ul>
<% } %>
</body>
</html>
