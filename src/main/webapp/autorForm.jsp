<%@ include file="/WEB-INF/hlavicka.jspf" %>
<h2>Upravit autora</h2>
<form name="autorForm" action="editAutor.do" method="post">
    <input type="hidden" name="akce" value="editAutor"/>
    <input type="hidden" name="id" value="${autor.id}"/>
    Jmeno: <input type="text" name="jmeno" value="${autor.jmeno}"/>
    Prijmeni: <input type="text" name="prijmeni" value="${autor.prijmeni}"/>
    Aktualni: <select name="aktual"><option value="1">ano</option><option value="0" ${autor.aktual == 0 ? 'selected' : ''}>ne</option></select>
    <input type="submit" value="Ulozit"/>
</form>
</body>
</html>
