/*
 * Starts the requirement-area module from a named configuration, hosts it in a myfaces-test faces
 * context that carries the page-flow values, and drives it through the steps a page takes: filter,
 * create a row, check the name, read the row's lookup lists, commit, change, commit, check
 * deletability, delete and commit. host builds the request that the context reads, and main runs
 * the steps in order, printing each result. After every commit, filterRqmtAreaI is run again, so
 * the printed rows are read back from the table. The finally block releases the context and then
 * the module, which rolls back whatever was left uncommitted and closes the connection.
 */
package rensanex.model.example;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;

import rensanex.model.entities.AppRqmtAreaEOImpl;
import rensanex.model.services.MMAppRequirementAMImpl;
import rensanex.model.view.AppRequirementVORowImpl;

/**
 * Runs the requirement-area jobs once, in the order a page would, printing what each returns.
 * It plays the host's part: a myfaces-test faces context stands in for the JSF page flow.
 */
public class RequirementAreaExample {
    /**
     * Makes the current faces context of a request holding the page-flow values as
     * <code>#{pageFlowScope}</code> and <code>am</code> as
     * <code>#{data.MMAppRequirementAMDataControl.dataProvider}</code>.
     */
    public static FacesContext host(Map<String, Object> pageFlow, ApplicationModule am) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setAttribute("pageFlowScope", pageFlow);
        // Map.of rejects null values, so am must not be null here.
        request.setAttribute("data", Map.of("MMAppRequirementAMDataControl", Map.of("dataProvider", am)));
        // Building the context makes it the current faces context of this thread, so it must be
        // released once the work is done.
        MockFacesContext22 fc =
            new MockFacesContext22(new MockExternalContext22(new MockServletContext(), request, new MockHttpServletResponse()));
        fc.setApplication(new MockApplication22());
        return fc;
    }

    /**
     * Starts the module on configuration MMAppRequirementAMLocal and runs the jobs for cloud id
     * C0001, location 1, org 01, user 7.
     */
    public static void main(String[] args) {
        // The values are copied into a HashMap because a Map.of map cannot be written to, and the
        // tests put and remove keys in it later. Location and user are Integers; the other values
        // are Strings.
        Map<String, Object> pageFlow = new HashMap<>(Map.of("GLBL_APP_CLD_ID", "C0001", "GLBL_APP_USR_ORG", "01",
                                                            "GLBL_APP_SERV_LOC", 1, "GLBL_APP_USR", 7,
                                                            "GLBL_HO_ORG_ID", "01"));
        // The cast holds because the module is created as the ComponentClass named in its
        // definition. Its connection comes from the JDBCURL of MMAppRequirementAMLocal in
        // rensanex/model/services/common/bc4j.xcfg, and it runs with auto-commit off.
        MMAppRequirementAMImpl am = (MMAppRequirementAMImpl)
            Configuration.createRootApplicationModule("rensanex.model.services.MMAppRequirementAM", "MMAppRequirementAMLocal");
        // The context is hosted before any row is created, because the tests show that row
        // creation fails when a page-flow value is missing.
        FacesContext fc = host(pageFlow, am);
        try {
            ViewObjectImpl areas = am.getAppRequirement1();
            System.out.println("Started; entity definition found: " + (AppRqmtAreaEOImpl.getDefinitionObject() != null));
            // The arguments are cloud id, location, org and user; the tests expect only rows
            // matching all of the first three.
            am.filterRqmtAreaI("C0001", 1, "01", 7);
            print("Areas of org 01", areas, "RqmtAreaId", "RqmtAreaNm");

            AppRequirementVORowImpl row = (AppRequirementVORowImpl) areas.createRow();
            // insertRow makes the new row current, and setRqmtId then numbers that current row
            // within the orgs of head office 01.
            areas.insertRow(row);
            am.setRqmtId("01");
            // The name is stored in capitals, as MAIN STORES.
            row.setAttribute("RqmtAreaNm", "main stores");
            row.setAttribute("AddsId", "A1");
            row.setAttribute("DfltWh", "W1");
            print("New area", row, "CldId", "SlocId", "OrgId", "RqmtAreaId", "RqmtAreaNm", "UsrIdCreate", "UsrIdCreateDt");
            // This prints Y only when two or more rows of the page flow's org hold the name,
            // counting the unsaved new row, so a first MAIN STORES gives N.
            System.out.println("Name MAIN STORES held twice? " + am.testRqmtvalidator("MAIN STORES"));
            System.out.println("Address text: " + row.getAddIdTrans());
            print("Warehouses of its location", row.getAppWarehouseVO1(), "WhId", "WhNm");
            print("Addresses of its location", row.getAppAddVO1(), "AddsId", "Adds");

            // Commit posts the pending entities in order; if any post fails, the whole commit is
            // rolled back.
            am.getTransaction().commit();
            am.filterRqmtAreaI("C0001", 1, "01", 7);
            print("Saved", areas, "RqmtAreaId", "RqmtAreaNm", "AddsId", "DfltWh", "UsrIdCreate", "UsrIdMod");

            // After the filter, the current row is the area just saved; the change is expected to
            // stamp UsrIdMod.
            areas.getCurrentRow().setAttribute("RqmtAreaNm", "main stores east");
            am.getTransaction().commit();
            am.filterRqmtAreaI("C0001", 1, "01", 7);
            print("Changed", areas, "RqmtAreaId", "RqmtAreaNm", "UsrIdCreate", "UsrIdMod", "UsrIdModDt");

            // The tests expect N once a row in mm.MM$RQMT$AREA$REF refers to the area.
            System.out.println("May it be deleted? " + am.checkisDeletable());
            // The removed row is deleted only when the next commit runs.
            areas.getCurrentRow().remove();
            am.getTransaction().commit();
            am.filterRqmtAreaI("C0001", 1, "01", 7);
            print("After delete", areas, "RqmtAreaId", "RqmtAreaNm");
        } finally {
            fc.release();
            Configuration.releaseRootApplicationModule(am, true);
        }
    }

    private static void print(String title, RowSet rows, String... attrs) {
        Row[] all = rows.getAllRowsInRange();
        System.out.println(title + ": " + all.length + " row(s)");
        for (Row row : all) {
            print("  ", row, attrs);
        }
    }

    private static void print(String title, Row row, String... attrs) {
        StringBuilder line = new StringBuilder(title);
        for (String attr : attrs) {
            line.append(' ').append(attr).append('=').append(row.getAttribute(attr));
        }
        System.out.println(line);
    }
}
