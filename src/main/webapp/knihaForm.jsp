<%@ include file="/WEB-INF/hlavicka.jspf" %>
<%
    UserDB db = new UserDB();
    db.loadDriver();
    db.getSpojeni();
    Kniha kniha = (Kniha) session.getAttribute("kniha");
%>
<h2>Upravit knihu</h2>
<form name="knihaForm" action="knihaForm.do" method="post">
    <input type="hidden" name="akce" value="edit"/>
    <input type="hidden" name="idKnihy" value="${kniha.idKnihy}"/>
    Autor: <select name="idAutor">
<% for (SeznamAutorUzel a = db.getAllAutors().vratPrvni(); a != null; a = a.dalsi) { %>
        <option value="<%= a.getId() %>" <%= a.getId() == kniha.getIdAutora() ? "selected" : "" %>><%= db.htmlspecialchars(a.getPrijmeni()) %>, <%= db.htmlspecialchars(a.getJmeno()) %></option>
<% } %>
    </select>
    Titul: <input type="text" name="titul" value="${kniha.titul}"/>
    Pocet stran: <input type="text" name="pocetStran" value="${kniha.pocetStran}"/>
    Rok vydani: <input type="text" name="rokVydani" value="${kniha.rokVydani}"/>
    Recenze: <textarea name="recenze">${kniha.recenze}</textarea>
    Aktualni: <select name="aktual"><option value="1">ano</option><option value="0" ${kniha.aktual == 0 ? 'selected' : ''}>ne</option></select>
    <input type="submit" value="Ulozit"/>
</form>
</body>
</html>
