<%@ include file="/WEB-INF/hlavicka.jspf" %>
<%
    UserDB db = new UserDB();
    db.loadDriver();
    db.getSpojeni();
    Kniha kniha = (Kniha) pageContext.findAttribute("kniha");
    if (kniha != null) { // bez knihy v session (nova session) jen hlavicka
%>
<h2>${kniha.titul}</h2>
<p>Autor: <t:Autor idAutora="${kniha.idAutora}"/></p>
<p>Pocet stran: ${kniha.pocetStran}, rok vydani: ${kniha.rokVydani}</p>
<p class="recenze">${kniha.recenze}</p>
<% if (prihlaseny != null && "ne".equals(((Parametry) session.getAttribute("parametry")).getVolil())) { %>
<t:Hodnoceni_form idKnihy="${kniha.idKnihy}" user="<%= role %>" idUser="${user.id}"/>
<% } else { %>
<t:Hodnoceni idKnihy="${kniha.idKnihy}" user="<%= role %>" idUser="${user.id}"/>
<% } %>
<h3>Komentare</h3>
<% for (SeznamKomentarUzel k = db.getKomentare("" + kniha.getIdKnihy()).vratPrvni(); k != null; k = k.dalsi) { %>
<div class="komentar"><b><%= db.htmlspecialchars(k.getUsername()) %></b> <%= k.getDatum() %>
    <p><%= db.htmlspecialchars(k.getText()) %></p></div>
<% } %>
<% if (prihlaseny != null) { %>
<form name="komentarForm" action="komentar.do" method="post">
    <input type="hidden" name="idKniha" value="${kniha.idKnihy}"/>
    <textarea name="komentar"></textarea>
    <input type="submit" value="Komentovat"/>
</form>
<% } %>
<% if (role.equals("admin")) { %>
<form name="knihaAkceForm" action="knihaActionForm.do" method="post">
    <input type="hidden" name="idKnih" value="${kniha.idKnihy}"/>
    <input type="hidden" name="idAutora" value="${kniha.idAutora}"/>
    <input type="submit" name="edit" value="Upravit"/>
    <input type="submit" name="delete" value="Smazat"/>
</form>
<% } %>
<% } %>
</body>
</html>
