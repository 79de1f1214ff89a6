package rensanex.model.entities;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------
// --- Entity Object Implementation
// ---------------------------------------------------------------------


public class AppRqmtAreaEOImpl extends EntityImpl {

    /**
           * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
           */
        public enum AttributesEnum {
          CldId {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getCldId();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setCldId((String)value); }
          },
          SlocId {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getSlocId();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setSlocId((Integer)value); }
          },
          OrgId {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getOrgId();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setOrgId((String)value); }
          },
          RqmtAreaId {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getRqmtAreaId();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setRqmtAreaId((Integer)value); }
          },
          RqmtAreaNm {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getRqmtAreaNm();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setRqmtAreaNm((String)value); }
          },
          AddsId {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getAddsId();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setAddsId((String)value); }
          },
          DfltWh {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getDfltWh();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setDfltWh((String)value); }
          },
          ProductionFlg {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getProductionFlg();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setProductionFlg((String)value); }
          },
          CostCentreFlg {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getCostCentreFlg();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setCostCentreFlg((String)value); }
          },
          UsrIdCreate {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getUsrIdCreate();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setUsrIdCreate((Integer)value); }
          },
          UsrIdCreateDt {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getUsrIdCreateDt();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setUsrIdCreateDt((Timestamp)value); }
          },
          UsrIdMod {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getUsrIdMod();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setUsrIdMod((Integer)value); }
          },
          UsrIdModDt {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getUsrIdModDt();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setUsrIdModDt((Timestamp)value); }
          },
          RetnblIssuOnly {
              public Object get(AppRqmtAreaEOImpl obj) {return obj.getRetnblIssuOnly();}
              public void put(AppRqmtAreaEOImpl obj, Object value) { obj.setRetnblIssuOnly((String)value); }
          };
        private static AttributesEnum[] vals = null;
            private static int firstIndex = 0;

            public abstract Object get(AppRqmtAreaEOImpl object);
            public abstract void put(AppRqmtAreaEOImpl object, Object value);

            public int index() {
                return AttributesEnum.firstIndex() + ordinal();
            }

            public static int firstIndex() {
                return firstIndex;
            }

            public static int count() {
                // This is one past the last valid index, so callers must compare with a strict
                // less-than.
                return AttributesEnum.firstIndex() + (AttributesEnum.staticValues()).length;
            }

            public static AttributesEnum[] staticValues() {
                // values() builds a new array on every call, so the result is cached. Concurrent
                // first calls at worst build equal arrays twice.
                if (vals == null) {
                    vals = AttributesEnum.values();
                }
                return vals;
            }
        }

    /**
     * Each constant is computed from an enum ordinal. Reordering, inserting or removing an enum
     * constant shifts every constant after it, so attribute reads and writes would hit the wrong
     * slot.
     */
    public static final int CLDID = AttributesEnum.CldId.index();
    public static final int SLOCID = AttributesEnum.SlocId.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int RQMTAREAID = AttributesEnum.RqmtAreaId.index();
    public static final int RQMTAREANM = AttributesEnum.RqmtAreaNm.index();
    public static final int ADDSID = AttributesEnum.AddsId.index();
    public static final int DFLTWH = AttributesEnum.DfltWh.index();
    public static final int PRODUCTIONFLG = AttributesEnum.ProductionFlg.index();
    public static final int COSTCENTREFLG = AttributesEnum.CostCentreFlg.index();
    public static final int USRIDCREATE = AttributesEnum.UsrIdCreate.index();
    public static final int USRIDCREATEDT = AttributesEnum.UsrIdCreateDt.index();
    public static final int USRIDMOD = AttributesEnum.UsrIdMod.index();
    public static final int USRIDMODDT = AttributesEnum.UsrIdModDt.index();
    public static final int RETNBLISSUONLY = AttributesEnum.RetnblIssuOnly.index();


    /**This is the default constructor (do not remove)
     */
    public AppRqmtAreaEOImpl() {
    }

    /**Gets the definition object for this entity.
     */
    public static synchronized  EntityDefImpl getDefinitionObject() {
        // The lookup uses the full entity definition name, which must stay in step with the
        // package and entity name.
        return EntityDefImpl.findDefObject("rensanex.model.entities.AppRqmtAreaEO");
    }


    /**Gets the attribute value for CldId
     */
    public String getCldId() {
        return (String) getAttributeInternal(CLDID);
    }

    /**Sets <code>value</code> as the attribute value for CldId
     */
    public void setCldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**Gets the attribute value for SlocId
     */
    public Integer getSlocId() {
        return (Integer) getAttributeInternal(SLOCID);
    }

    /**Sets <code>value</code> as the attribute value for SlocId
     */
    public void setSlocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**Gets the attribute value for OrgId
     */
    public String getOrgId() {
        return (String) getAttributeInternal(ORGID);
    }

    /**Sets <code>value</code> as the attribute value for OrgId
     */
    public void setOrgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**Gets the attribute value for RqmtAreaId
     */
    public Integer getRqmtAreaId() {
        return (Integer) getAttributeInternal(RQMTAREAID);
    }

    /**Sets <code>value</code> as the attribute value for RqmtAreaId
     */
    public void setRqmtAreaId(Integer value) {
        setAttributeInternal(RQMTAREAID, value);
    }

    /**Gets the attribute value for RqmtAreaNm
     */
    public String getRqmtAreaNm() {
        return (String) getAttributeInternal(RQMTAREANM);
    }

    /**Sets <code>value</code> as the attribute value for RqmtAreaNm
     */
    public void setRqmtAreaNm(String value) {
        setAttributeInternal(RQMTAREANM, value);
    }

    /**Gets the attribute value for AddsId
     */
    public String getAddsId() {
        return (String) getAttributeInternal(ADDSID);
    }

    /**Sets <code>value</code> as the attribute value for AddsId
     */
    public void setAddsId(String value) {
        setAttributeInternal(ADDSID, value);
    }

    /**Gets the attribute value for DfltWh
     */
    public String getDfltWh() {
        return (String) getAttributeInternal(DFLTWH);
    }

    /**Sets <code>value</code> as the attribute value for DfltWh
     */
    public void setDfltWh(String value) {
        setAttributeInternal(DFLTWH, value);
    }

    /**Gets the attribute value for ProductionFlg
     */
    public String getProductionFlg() {
        return (String) getAttributeInternal(PRODUCTIONFLG);
    }

    /**Sets <code>value</code> as the attribute value for ProductionFlg
     */
    public void setProductionFlg(String value) {
        setAttributeInternal(PRODUCTIONFLG, value);
    }

    /**Gets the attribute value for CostCentreFlg
     */
    public String getCostCentreFlg() {
        return (String) getAttributeInternal(COSTCENTREFLG);
    }

    /**Sets <code>value</code> as the attribute value for CostCentreFlg
     */
    public void setCostCentreFlg(String value) {
        setAttributeInternal(COSTCENTREFLG, value);
    }

    /**Gets the attribute value for UsrIdCreate
     */
    public Integer getUsrIdCreate() {
        return (Integer) getAttributeInternal(USRIDCREATE);
    }

    /**Sets <code>value</code> as the attribute value for UsrIdCreate
     */
    public void setUsrIdCreate(Integer value) {
        setAttributeInternal(USRIDCREATE, value);
    }

    /**Gets the attribute value for UsrIdCreateDt
     */
    public Timestamp getUsrIdCreateDt() {
        return (Timestamp) getAttributeInternal(USRIDCREATEDT);
    }

    /**Sets <code>value</code> as the attribute value for UsrIdCreateDt
     */
    public void setUsrIdCreateDt(Timestamp value) {
        setAttributeInternal(USRIDCREATEDT, value);
    }

    /**Gets the attribute value for UsrIdMod
     */
    public Integer getUsrIdMod() {
        return (Integer) getAttributeInternal(USRIDMOD);
    }

    /**Sets <code>value</code> as the attribute value for UsrIdMod
     */
    public void setUsrIdMod(Integer value) {
        setAttributeInternal(USRIDMOD, value);
    }

    /**Gets the attribute value for UsrIdModDt
     */
    public Timestamp getUsrIdModDt() {
        return (Timestamp) getAttributeInternal(USRIDMODDT);
    }

    /**Sets <code>value</code> as the attribute value for UsrIdModDt
     */
    public void setUsrIdModDt(Timestamp value) {
        setAttributeInternal(USRIDMODDT, value);
    }

    /**Gets the attribute value for RetnblIssuOnly
     */
    public String getRetnblIssuOnly() {
        return (String) getAttributeInternal(RETNBLISSUONLY);
    }

    /**Sets <code>value</code> as the attribute value for RetnblIssuOnly
     */
    public void setRetnblIssuOnly(String value) {
        setAttributeInternal(RETNBLISSUONLY, value);
    }

    /**
         * getAttrInvokeAccessor: generated method. DO NOT MODIFY.
         */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // The range check sends only this entity's own indexes to the enum. With firstIndex 0 and
        // 14 constants, count() is 14, so indexes 0 to 13 dispatch here and any other index falls
        // through to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The array slot is index minus firstIndex. This only works while the enum constants
            // are declared in the same order as the attributes in the entity definition.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: generated method. DO NOT MODIFY.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
                // The return stops the superclass from also setting a value the enum accessor has
                // already set.
                AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
        return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**@return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String cldId, Integer slocId, String orgId, Integer rqmtAreaId) {
        // The value order must match the primary key order of the entity: CldId, SlocId, OrgId,
        // RqmtAreaId.
        return new Key(new Object[]{cldId, slocId, orgId, rqmtAreaId});
    }

    /**
     * create: add business logic upon entity creation.
     */
    protected void create(AttributeList attributeList) {
        // The key parts come from page flow variables, not from the caller. A missing variable
        // makes resolvEl throw a NullPointerException and the row is not created. A non-numeric
        // service location or user throws a NumberFormatException.
        String cldid=resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        String orgid=resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        Integer slocid=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}"));
        Integer userid=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}"));
        resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
        // This stamps the creator and the creation time from the application server clock.
        // RqmtAreaId is not set here and has to be assigned separately before the row can be
        // posted.
        setUsrIdCreate(userid);
        setUsrIdCreateDt(new Timestamp(System.currentTimeMillis()));
        setCldId(cldid);
        setOrgId(orgid);
        setSlocId(slocid);
        // The framework create runs after the key parts and audit values are already in place.
        super.create(attributeList);
    }
    
    /**
     * This requires a JSF request thread. Outside one, FacesContext.getCurrentInstance() returns
     * null and the next line fails. An expression that evaluates to null also throws, because
     * toString is called on the result.
     */
    public String resolvEl(String data) {
            FacesContext fc=FacesContext.getCurrentInstance();
            Application app=fc.getApplication();
            ExpressionFactory elFactory=app.getExpressionFactory();
            ELContext elContext = fc.getELContext();
            ValueExpression valueExp = elFactory.createValueExpression(elContext, data, Object.class);
            return valueExp.getValue(elContext).toString();
        }
    /**
     * remove: add business logic upon entity removal.
     */
    public void remove() {
        super.remove();
    }

    /**
     * lock: add entity locking logic.
     */
    public void lock() {
      
    }

    /**
     * doDML: add database logic upon commit.
     */
    protected void doDML(int operation, TransactionEvent e) {
        // Only updates record the modifier. Inserts keep the creator stamps from create, and
        // deletes are left untouched.
        if (operation == DML_UPDATE){
            Integer userid=Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}"));
            // The values are set before super.doDML so that they are included in the UPDATE
            // statement it issues.
            setUsrIdModDt(new Timestamp(System.currentTimeMillis()));
            setUsrIdMod(userid);
            
        }
         
        super.doDML(operation, e);
    }


}
