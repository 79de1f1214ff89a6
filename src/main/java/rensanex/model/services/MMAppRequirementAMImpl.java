/*
 * Serves a requirement-area screen through the AppRequirement1 view object. It filters that view
 * by cloud, location and org, fills a row's area id from a database generator function, counts
 * cached rows with a given name, and asks the database whether the current row may be deleted.
 * Both database calls go through callStoredFunction, which runs them as anonymous PL/SQL blocks on
 * this module's transaction. setRqmtId and checkisDeletable read the view's current row, so a row
 * must be current first. resolvEl needs an active JSF request whose page flow scope holds the
 * variables it is asked for.
 */
package rensanex.model.services;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import rensanex.model.services.common.MMAppRequirementAM;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewCriteria;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

public class MMAppRequirementAMImpl extends ApplicationModuleImpl implements MMAppRequirementAM {
    /**This is the default constructor (do not remove)
     */
    public MMAppRequirementAMImpl() {
    }

    /**
     * Takes the key parts from the current row, asks FN_APP_GEN_ID for a new id, parses the
     * returned text as an integer and writes it to RqmtAreaId. A non-numeric result throws
     * NumberFormatException and leaves the row unchanged.
     */
    public void setRqmtId(String hoOrgId) 
    {
        
        String cldId=getAppRequirement1().getCurrentRow().getAttribute("CldId").toString();
        String orgId=getAppRequirement1().getCurrentRow().getAttribute("OrgId").toString();        
        int slocId=Integer.parseInt(getAppRequirement1().getCurrentRow().getAttribute("SlocId").toString());
        // The array order fixes the function's argument order: slocId, cldId, hoOrgId, orgId and
        // the literal become PL/SQL parameters 2 to 6.
        String rqmtid=(String)callStoredFunction(Types.VARCHAR, "FN_APP_GEN_ID(?,?,?,?,?)", new Object[]{slocId,cldId,hoOrgId,orgId,"APP$RQMT$AREA" }); 
        Integer rqmtAreaId=Integer.parseInt(rqmtid);
        if(rqmtAreaId!=null){
        getAppRequirement1().getCurrentRow().setAttribute("RqmtAreaId",rqmtAreaId);
        }
        
    }    
    /**
     * The criteria are applied first and the three bind values are set before executeQuery, so the
     * query runs with the given cloud, location and org.
     */
    public void filterRqmtAreaI(String cldId,int slocId,String orgId,int userId){
            ViewObjectImpl vo=this.getAppRequirement1();
            ViewCriteria vc= vo.getViewCriteria("AppRequirementVOCriteria");           
            vo.applyViewCriteria(vc);
            vo.setNamedWhereClauseParam("cldBind", cldId);         
            vo.setNamedWhereClauseParam("slocBind", slocId); 
            vo.setNamedWhereClauseParam("orgBind", orgId); 
            vo.executeQuery();
            
        }

    /**
     * Resolves an EL expression and returns its value as a String.
     */
    public String resolvEl(String data){
            FacesContext fc=FacesContext.getCurrentInstance();
            Application app=fc.getApplication();
            ExpressionFactory elFactory=app.getExpressionFactory();
            ELContext elContext = fc.getELContext();
            ValueExpression valueExp = elFactory.createValueExpression(elContext, data, Object.class);
            return valueExp.getValue(elContext).toString();
        }
    /**
     * Returns "Y" only when more than one cached row carries rqmtName and matches the page flow's
     * cloud, location and org. One match, such as the row being edited, gives "N"; two matches
     * give "Y".
     */
    public String testRqmtvalidator(String rqmtName){
        System.out.println("rqmt Name: "+rqmtName);
        String flag="";
        String cldId=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        Integer slocId=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        String orgId=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        System.out.println("checked item is");
        // getFilteredRows only scans rows already fetched into the row set, so rows that were
        // never queried are not counted.
        Row[] nameRows = getAppRequirement1().getFilteredRows("RqmtAreaNm", rqmtName);
        int matchCount = 0;
        for (Row row : nameRows) {
            if (attrEquals(row, "CldId", cldId) && attrEquals(row, "SlocId", slocId) &&
                attrEquals(row, "OrgId", orgId)) {
                matchCount++;
            }
        }
        System.out.println("filres rows length"+matchCount);
        if(matchCount>1){
            System.out.println("roq is not current row");
            flag="Y";
            }else{
                flag="N";
                }
        return flag;
        }
    /**
     * Compares by toString, so an Integer 12 matches any row value whose text is "12". A null on
     * either side counts as no match.
     */
    private static boolean attrEquals(Row row, String attrName, Object value) {
        Object attrValue = row.getAttribute(attrName);
        return attrValue != null && value != null && attrValue.toString().equals(value.toString());
    }
    /**
     * Returns "Y" when the database function answers y or Y, and "N" for any other text. When the
     * function returns null, the flag stays an empty string.
     */
    public String checkisDeletable(){
        String flag="";
      
        String cldId=getAppRequirement1().getCurrentRow().getAttribute("CldId").toString();   
        Integer slocId=Integer.parseInt(getAppRequirement1().getCurrentRow().getAttribute("SlocId").toString());
        String orgId=getAppRequirement1().getCurrentRow().getAttribute("OrgId").toString();
        Number rqmtId=(Number)getAppRequirement1().getCurrentRow().getAttribute("RqmtAreaId");
        
        Object result = callStoredFunction(Types.VARCHAR, "mm.MM_IS_RQMT_DELETABLE (?,?,?,?)", new Object[] {cldId,slocId,orgId,rqmtId});
        String output = result == null ? null : result.toString();
             
      if(output !=null)
      {
          if(output.equalsIgnoreCase("Y"))
          {
             
              flag="Y";
          }
          else
          {
              flag="N";
          }
          
      }
        return flag;
        }
    /**
     * Wraps stmt as "begin ? := stmt;end;", registers placeholder 1 as the return value and binds
     * bindVars from index 2. With three values, they fill placeholders 2, 3 and 4. A SQLException
     * is rethrown as JboException. The finally block closes the statement, and a failure to close
     * is only printed.
     */
    protected Object callStoredFunction(final int sqlReturnType, final String stmt,
             final Object[] bindVars)
       {
       CallableStatement st=null;
       try
       {
           st = getDBTransaction().createCallableStatement("begin ? := " +stmt+ ";end;", 0);
           st.registerOutParameter(1, sqlReturnType);
           if (bindVars != null)
           {
               for (int z = 0; z < bindVars.length ; z++ )
               {
                    st.setObject(z+2, bindVars[z]);
               }
           }
           st.executeUpdate();
           return st.getObject(1);
       }
       catch (SQLException e)
       {
            throw new JboException(e);
       }
       finally
       {
            if (st != null) {
                   try
                   {
                    st.close();
                   }
                   catch (SQLException e)
                   {
                       e.printStackTrace();
                   }
               }
       }
    
    }
    /**
     * 
     * Container's getter for AppAdd1.
     * @return AppAdd1
     */
    public ViewObjectImpl getAppAdd1() {
        return (ViewObjectImpl) findViewObject("AppAdd1");
    }

    /**
     * 
     * Container's getter for AppRequirement1.
     * @return AppRequirement1
     */
    public ViewObjectImpl getAppRequirement1() {
        return (ViewObjectImpl) findViewObject("AppRequirement1");
    }

    /**
     * 
     * Container's getter for AppWarehouse1.
     * @return AppWarehouse1
     */
    public ViewObjectImpl getAppWarehouse1() {
        return (ViewObjectImpl) findViewObject("AppWarehouse1");
    }
    
}
