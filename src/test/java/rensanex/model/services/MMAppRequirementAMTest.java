/*
 * Reloads the schema before each test, starts the module as the example does, and hosts it with a
 * page-flow map that the tests change between calls, showing which values each job reads at the
 * time it runs. Each job is checked through the module's rows and through the table, which is read
 * back by the sql helper over a separate JDBC connection. The module's connection has auto-commit
 * off, so the table shows only what a commit actually posted. stop releases the context and the
 * module, which rolls back what a test left uncommitted.
 */
package rensanex.model.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rensanex.model.entities.AppRqmtAreaEOImpl;
import rensanex.model.example.RequirementAreaExample;
import rensanex.model.view.AppRequirementVORowImpl;

/**
 * The requirement-area jobs, run through the module as the example starts it, on a schema loaded
 * anew for each test. The page flow is at cloud id C0001, location 1, org 01, user 7.
 */
public class MMAppRequirementAMTest {
    /**
     * The sql helper opens its own connections on this URL; the module's connection comes from its
     * configuration instead.
     */
    private static final String URL = "jdbc:postgresql://localhost:5432/test?user=postgres";

    /**
     * JUnit creates a new instance for each test, so every test starts with this map unchanged.
     */
    private final Map<String, Object> pageFlow =
        new HashMap<>(Map.of("GLBL_APP_CLD_ID", "C0001", "GLBL_APP_USR_ORG", "01", "GLBL_APP_SERV_LOC", 1,
                             "GLBL_APP_USR", 7, "GLBL_HO_ORG_ID", "01"));
    private MMAppRequirementAMImpl am;
    private FacesContext fc;
    private ViewObjectImpl areas;

    @Before
    public void start() throws Exception {
        // The schema loads before the module starts. j9 and j10 expect address and warehouse rows
        // that no test inserts, so those rows come from this script.
        sql(new String(getClass().getResourceAsStream("/rensanex/model/schema.sql").readAllBytes(),
                       StandardCharsets.UTF_8));
        am = (MMAppRequirementAMImpl) Configuration.createRootApplicationModule(
            "rensanex.model.services.MMAppRequirementAM", "MMAppRequirementAMLocal");
        // The field map itself is hosted, so the puts and removes made inside a test reach the
        // jobs.
        fc = RequirementAreaExample.host(pageFlow, am);
        areas = am.getAppRequirement1();
    }

    @After
    public void stop() {
        fc.release();
        Configuration.releaseRootApplicationModule(am, true);
    }

    @Test
    public void j1StartBuildsTheModuleWithItsViewObjects() {
        assertNotNull(am.getAppRequirement1());
        assertNotNull(am.getAppAdd1());
        assertNotNull(am.getAppWarehouse1());
        assertNotNull(AppRqmtAreaEOImpl.getDefinitionObject());
        // The key values keep the order cloud id, location, org, area id.
        assertArrayEquals(new Object[] { "C0001", 1, "01", 5 },
                          AppRqmtAreaEOImpl.createPrimaryKey("C0001", 1, "01", 5).getKeyValues());
    }

    @Test
    public void j2CreateStampsKeyAndCreatorFromThePageFlow() {
        // The time is taken before creation, so the stamped creation date must be at or after it.
        long before = System.currentTimeMillis();
        AppRequirementVORowImpl row = (AppRequirementVORowImpl) areas.createRow();
        areas.insertRow(row);
        assertSame(row, areas.getCurrentRow());
        // Both org keys of the page flow hold 01, so this check does not show which one sets
        // OrgId.
        assertEquals(Arrays.asList("C0001", "01", 1, 7),
                     Arrays.asList(row.getCldId(), row.getOrgId(), row.getSlocId(), row.getUsrIdCreate()));
        assertTrue(row.getUsrIdCreateDt().getTime() >= before);
    }

    @Test
    public void j2CreateStopsOnAMissingPageFlowValueOrANonNumericLocation() throws SQLException {
        pageFlow.remove("GLBL_HO_ORG_ID");
        // Without GLBL_HO_ORG_ID, createRow throws before any row is added.
        assertThrows(NullPointerException.class, areas::createRow);
        pageFlow.put("GLBL_HO_ORG_ID", "01");
        pageFlow.put("GLBL_APP_SERV_LOC", "north");
        // A location that is not a number fails to parse.
        assertThrows(NumberFormatException.class, areas::createRow);
        // The commit after the failed creations posts nothing: neither failed row reaches the view
        // or the table.
        am.getTransaction().commit();
        assertEquals(0, areas.getAllRowsInRange().length);
        assertEquals(List.of(), sql("SELECT RQMT_AREA_ID FROM APP$RQMT$AREA"));
    }

    @Test
    public void j3SetRqmtIdGivesTheNextNumberWithinItsOrgs() {
        AppRequirementVORowImpl first = newArea("one");
        AppRequirementVORowImpl second = newArea("two");
        // New uncommitted rows count, so the second area gets 2.
        assertEquals(Integer.valueOf(1), first.getRqmtAreaId());
        assertEquals(Integer.valueOf(2), second.getRqmtAreaId());
        Row otherHeadOffice = areas.createRow();
        areas.insertRow(otherHeadOffice);
        am.setRqmtId("02");
        // For head office 02, the pending rows of head office 01 do not count, so numbering starts
        // again at 1.
        assertEquals(1, otherHeadOffice.getAttribute("RqmtAreaId"));
    }

    @Test
    public void j4NameIsStoredInCapitals() {
        AppRequirementVORowImpl row = newArea("east bay");
        assertEquals("EAST BAY", row.getRqmtAreaNm());
        row.setAttribute("RqmtAreaNm", "West Bay");
        // The capitals rule holds through setAttribute as well as through the typed setter.
        assertEquals("WEST BAY", row.getAttribute("RqmtAreaNm"));
        row.setRqmtAreaNm(null);
        // A null name stays null rather than failing.
        assertNull(row.getRqmtAreaNm());
    }

    @Test
    public void j5CommitInsertsUpdatesAndDeletes() throws SQLException {
        AppRequirementVORowImpl row = newArea("dock");
        row.setAddsId("A1");
        row.setDfltWh("W1");
        row.setProductionFlg("Y");
        row.setCostCentreFlg("N");
        row.setRetnblIssuOnly("N");
        am.getTransaction().commit();
        // The key values come from the page flow, the name is in capitals, the creator is user 7
        // with a date, and both modifier columns stay null until the first change.
        assertEquals(List.of(Arrays.asList("C0001", 1, "01", 1, "DOCK", "A1", "W1", "Y", "N", 7, true, null, null, "N")),
                     sql("SELECT CLD_ID, SLOC_ID, ORG_ID, RQMT_AREA_ID, RQMT_AREA_NM, ADDS_ID, DFLT_WH, PRODUCTION_FLG, " +
                         "COST_CENTRE_FLG, USR_ID_CREATE, USR_ID_CREATE_DT IS NOT NULL, USR_ID_MOD, USR_ID_MOD_DT, " +
                         "RETNBL_ISSU_ONLY FROM APP$RQMT$AREA"));

        // Switching to user 9 shows that the modifier is taken from the page flow at the time of
        // the change, while the creator stays 7.
        pageFlow.put("GLBL_APP_USR", 9);
        am.filterRqmtAreaI("C0001", 1, "01", 9);
        AppRequirementVORowImpl saved = (AppRequirementVORowImpl) areas.getCurrentRow();
        assertEquals(Integer.valueOf(1), saved.getRqmtAreaId());
        assertNotNull(saved.getUsrIdCreateDt());
        saved.setRqmtAreaNm("dock two");
        am.getTransaction().commit();
        assertEquals(List.of(Arrays.asList("DOCK TWO", 7, 9, true)),
                     sql("SELECT RQMT_AREA_NM, USR_ID_CREATE, USR_ID_MOD, USR_ID_MOD_DT IS NOT NULL FROM APP$RQMT$AREA"));

        am.filterRqmtAreaI("C0001", 1, "01", 9);
        // Removing the row and then committing deletes it from the table.
        areas.getCurrentRow().remove();
        am.getTransaction().commit();
        assertEquals(List.of(), sql("SELECT RQMT_AREA_ID FROM APP$RQMT$AREA"));
    }

    @Test
    public void j5FailedCommitSavesNothingAndKeepsTheChanges() throws SQLException {
        newArea("dock");
        Row withoutId = areas.createRow();
        areas.insertRow(withoutId);
        // The second row has no area id, so posting it fails. The rollback undoes the first row's
        // insert too, and both entities stay pending.
        assertThrows(JboException.class, am.getTransaction()::commit);
        assertEquals(List.of(), sql("SELECT RQMT_AREA_ID FROM APP$RQMT$AREA"));
        withoutId.setAttribute("RqmtAreaId", 2);
        // Once the id is given, the same pending entities post and the retry saves both rows.
        am.getTransaction().commit();
        assertEquals(2, sql("SELECT RQMT_AREA_ID FROM APP$RQMT$AREA").size());
    }

    @Test
    public void j6FilterListsOnlyThatOrgsAreas() throws SQLException {
        // These rows are committed on the helper's connection, so the module's query sees them.
        // Each row except ONE and TWO differs from the page flow in exactly one of cloud, location
        // or org.
        sql("INSERT INTO APP$RQMT$AREA (CLD_ID, SLOC_ID, ORG_ID, RQMT_AREA_ID, RQMT_AREA_NM) VALUES " +
            "('C0001', 1, '01', 1, 'ONE'), ('C0001', 1, '02', 1, 'OTHER ORG'), ('C0001', 2, '01', 1, 'OTHER PLACE'), " +
            "('C0002', 1, '01', 1, 'OTHER CLOUD'), ('C0001', 1, '01', 2, 'TWO')");
        am.filterRqmtAreaI("C0001", 1, "01", 7);
        assertEquals(Set.of("ONE", "TWO"), values(areas, "RqmtAreaNm"));
    }

    @Test
    public void j7DuplicateNameCountsRowsOfThePageFlowsOrg() {
        newArea("dock");
        // A single DOCK in org 01 gives N.
        assertEquals("N", am.testRqmtvalidator("DOCK"));
        pageFlow.put("GLBL_APP_USR_ORG", "02");
        newArea("dock");
        pageFlow.put("GLBL_APP_USR_ORG", "01");
        // A DOCK in org 02 is not counted for org 01.
        assertEquals("N", am.testRqmtvalidator("DOCK"));
        newArea("dock");
        // A second DOCK in org 01 makes the count two, which gives Y.
        assertEquals("Y", am.testRqmtvalidator("DOCK"));
    }

    @Test
    public void j8DeletableUntilSomethingRefersToTheArea() throws SQLException {
        newArea("dock");
        // The area is committed first, so the reference row inserted over another connection and
        // the check both find it in the table.
        am.getTransaction().commit();
        assertEquals("Y", am.checkisDeletable());
        sql("INSERT INTO mm.MM$RQMT$AREA$REF VALUES (1, 'C0001', 1, '01', 1)");
        // The reference row holds the area's cloud id, location, org and area id 1.
        assertEquals("N", am.checkisDeletable());
    }

    @Test
    public void j9AddressTextOfTheRowsAddsIdAtItsLocation() {
        AppRequirementVORowImpl row = newArea("dock");
        row.setAddsId("A2");
        assertEquals("4 Mill Lane, Pune", row.getAttribute("AddIdTrans"));
        row.setAddsId("A3");
        // An AddsId with no address text at the location gives an empty string, not null.
        assertEquals("", row.getAddIdTrans());
        row.setAddIdTrans("set by hand");
        // A value set by hand is returned as it was set.
        assertEquals("set by hand", row.getAddIdTrans());
    }

    @Test
    public void j10PickListsHoldTheRowsLocation() {
        AppRequirementVORowImpl row = newArea("dock");
        // The accessors bind their variables from the row's own attributes, so location 1 lists W1
        // and W2 and addresses A1 and A2.
        assertEquals(Set.of("W1", "W2"), values(row.getAppWarehouseVO1(), "WhId"));
        assertEquals(Set.of("A1", "A2"), values(row.getAppAddVO1(), "AddsId"));
        pageFlow.put("GLBL_APP_SERV_LOC", 2);
        // A row created after the location changes to 2 lists only W3.
        assertEquals(Set.of("W3"), values(newArea("yard").getAppWarehouseVO1(), "WhId"));
    }

    /** Creates and inserts an area with the next id and <code>name</code>, as the page does. */
    private AppRequirementVORowImpl newArea(String name) {
        AppRequirementVORowImpl row = (AppRequirementVORowImpl) areas.createRow();
        areas.insertRow(row);
        am.setRqmtId("01");
        row.setRqmtAreaNm(name);
        return row;
    }

    private static Set<Object> values(RowSet rows, String attr) {
        // A set is used so that neither row order nor duplicates affect the comparisons.
        Set<Object> values = new HashSet<>();
        for (Row row : rows.getAllRowsInRange()) {
            values.add(row.getAttribute(attr));
        }
        return values;
    }

    /** Runs <code>sql</code> on a connection of its own, giving the rows of its result, if any. */
    private static List<List<Object>> sql(String sql) throws SQLException {
        List<List<Object>> rows = new ArrayList<>();
        // A new JDBC connection starts in auto-commit mode, so inserts made here are committed as
        // soon as they run.
        try (Connection c = DriverManager.getConnection(URL); Statement st = c.createStatement()) {
            // execute returns false for statements without a result set, such as the schema script
            // or an insert, and those give an empty list.
            if (st.execute(sql)) {
                ResultSet rs = st.getResultSet();
                while (rs.next()) {
                    List<Object> row = new ArrayList<>();
                    // JDBC columns are numbered from 1.
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        row.add(rs.getObject(i));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
