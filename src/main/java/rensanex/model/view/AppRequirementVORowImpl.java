package rensanex.model.view;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import rensanex.model.entities.AppRqmtAreaEOImpl;
import rensanex.model.services.MMAppRequirementAMImpl;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row backed by one entity, AppRqmtAreaEO, at entity index 0. Every attribute is read and
 * written by its position, and AttributesEnum supplies those positions.
 */
public class AppRequirementVORowImpl extends ViewRowImpl {

    /**
     * Each constant's ordinal plus firstIndex is its attribute index, and that index goes straight
     * to getAttributeInternal. The constant order must therefore match the attribute order of the
     * row's definition. Reordering or inserting a constant shifts every index after it.
     */
    public enum AttributesEnum {
        AddsId {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getAddsId();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setAddsId((String)value);
            }
        },
        CldId {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getCldId();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setCldId((String)value);
            }
        },
        CostCentreFlg {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getCostCentreFlg();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setCostCentreFlg((String)value);
            }
        },
        DfltWh {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getDfltWh();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setDfltWh((String)value);
            }
        },
        OrgId {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getOrgId();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setOrgId((String)value);
            }
        },
        ProductionFlg {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getProductionFlg();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setProductionFlg((String)value);
            }
        },
        RqmtAreaId {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getRqmtAreaId();
            }

            // A null passes the cast; any value that is not an Integer throws ClassCastException.
            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setRqmtAreaId((Integer)value);
            }
        },
        RqmtAreaNm {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getRqmtAreaNm();
            }

            // Generic writes by index also land here, so the upper-casing in setRqmtAreaNm applies
            // to them too.
            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setRqmtAreaNm((String)value);
            }
        },
        SlocId {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getSlocId();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setSlocId((Integer)value);
            }
        },
        UsrIdCreate {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getUsrIdCreate();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setUsrIdCreate((Integer)value);
            }
        },
        UsrIdCreateDt {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getUsrIdCreateDt();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setUsrIdCreateDt((Timestamp)value);
            }
        },
        UsrIdMod {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getUsrIdMod();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setUsrIdMod((Integer)value);
            }
        },
        UsrIdModDt {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getUsrIdModDt();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setUsrIdModDt((Timestamp)value);
            }
        },
        RetnblIssuOnly {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getRetnblIssuOnly();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setRetnblIssuOnly((String)value);
            }
        },
        AddIdTrans {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getAddIdTrans();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setAddIdTrans((String)value);
            }
        },
        /**
         * View accessor attributes have no typed setter, so put writes the raw value at the
         * constant's index.
         */
        AppWarehouseVO1 {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getAppWarehouseVO1();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        AppAddVO1 {
            public Object get(AppRequirementVORowImpl obj) {
                return obj.getAppAddVO1();
            }

            public void put(AppRequirementVORowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };
        /**
         * Cached because values() returns a new array copy on every call.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Zero means the enum covers this row's attributes from index 0 upward.
         */
        private static int firstIndex = 0;

        public abstract Object get(AppRequirementVORowImpl object);

        public abstract void put(AppRequirementVORowImpl object, Object value);

        /**
         * With firstIndex 0, SlocId (ordinal 8) maps to index 8 and AddIdTrans (ordinal 14) to
         * index 14.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last handled index. With 0 + 17 constants the count is 17, so indexes 0 to
         * 16 are dispatched through the enum.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * These are fixed when the class initialises, and they follow the enum order above.
     */
    public static final int ADDSID = AttributesEnum.AddsId.index();
    public static final int CLDID = AttributesEnum.CldId.index();
    public static final int COSTCENTREFLG = AttributesEnum.CostCentreFlg.index();
    public static final int DFLTWH = AttributesEnum.DfltWh.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int PRODUCTIONFLG = AttributesEnum.ProductionFlg.index();
    public static final int RQMTAREAID = AttributesEnum.RqmtAreaId.index();
    public static final int RQMTAREANM = AttributesEnum.RqmtAreaNm.index();
    public static final int SLOCID = AttributesEnum.SlocId.index();
    public static final int USRIDCREATE = AttributesEnum.UsrIdCreate.index();
    public static final int USRIDCREATEDT = AttributesEnum.UsrIdCreateDt.index();
    public static final int USRIDMOD = AttributesEnum.UsrIdMod.index();
    public static final int USRIDMODDT = AttributesEnum.UsrIdModDt.index();
    public static final int RETNBLISSUONLY = AttributesEnum.RetnblIssuOnly.index();
    public static final int ADDIDTRANS = AttributesEnum.AddIdTrans.index();
    public static final int APPWAREHOUSEVO1 = AttributesEnum.AppWarehouseVO1.index();
    public static final int APPADDVO1 = AttributesEnum.AppAddVO1.index();

    /**This is the default constructor (do not remove).
     */
    public AppRequirementVORowImpl() {
    }

    /**
     * Position of AppRqmtAreaEO among the row's entity usages; getAppRqmtAreaEO depends on it.
     */
    public static final int ENTITY_APPRQMTAREAEO = 0;

    /**Gets AppRqmtAreaEO entity object.
     * @return the AppRqmtAreaEO
     */
    public AppRqmtAreaEOImpl getAppRqmtAreaEO() {
        return (AppRqmtAreaEOImpl)getEntity(ENTITY_APPRQMTAREAEO);
    }

    /**Gets the attribute value for AddsId using the alias name AddsId.
     * @return the AddsId
     */
    public String getAddsId() {
        return (String)getAttributeInternal(ADDSID);
    }

    /**Sets <code>value</code> as attribute value for AddsId using the alias name AddsId.
     * @param value value to set the AddsId
     */
    public void setAddsId(String value) {
        setAttributeInternal(ADDSID, value);
    }

    /**Gets the attribute value for CldId using the alias name CldId.
     * @return the CldId
     */
    public String getCldId() {
        return (String)getAttributeInternal(CLDID);
    }

    /**Sets <code>value</code> as attribute value for CldId using the alias name CldId.
     * @param value value to set the CldId
     */
    public void setCldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**Gets the attribute value for CostCentreFlg using the alias name CostCentreFlg.
     * @return the CostCentreFlg
     */
    public String getCostCentreFlg() {
        return (String)getAttributeInternal(COSTCENTREFLG);
    }

    /**Sets <code>value</code> as attribute value for CostCentreFlg using the alias name CostCentreFlg.
     * @param value value to set the CostCentreFlg
     */
    public void setCostCentreFlg(String value) {
        setAttributeInternal(COSTCENTREFLG, value);
    }

    /**Gets the attribute value for DfltWh using the alias name DfltWh.
     * @return the DfltWh
     */
    public String getDfltWh() {
        return (String)getAttributeInternal(DFLTWH);
    }

    /**Sets <code>value</code> as attribute value for DfltWh using the alias name DfltWh.
     * @param value value to set the DfltWh
     */
    public void setDfltWh(String value) {
        setAttributeInternal(DFLTWH, value);
    }

    /**Gets the attribute value for OrgId using the alias name OrgId.
     * @return the OrgId
     */
    public String getOrgId() {
        return (String)getAttributeInternal(ORGID);
    }

    /**Sets <code>value</code> as attribute value for OrgId using the alias name OrgId.
     * @param value value to set the OrgId
     */
    public void setOrgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**Gets the attribute value for ProductionFlg using the alias name ProductionFlg.
     * @return the ProductionFlg
     */
    public String getProductionFlg() {
        return (String)getAttributeInternal(PRODUCTIONFLG);
    }

    /**Sets <code>value</code> as attribute value for ProductionFlg using the alias name ProductionFlg.
     * @param value value to set the ProductionFlg
     */
    public void setProductionFlg(String value) {
        setAttributeInternal(PRODUCTIONFLG, value);
    }

    /**Gets the attribute value for RqmtAreaId using the alias name RqmtAreaId.
     * @return the RqmtAreaId
     */
    public Integer getRqmtAreaId() {
        return (Integer)getAttributeInternal(RQMTAREAID);
    }

    /**Sets <code>value</code> as attribute value for RqmtAreaId using the alias name RqmtAreaId.
     * @param value value to set the RqmtAreaId
     */
    public void setRqmtAreaId(Integer value) {
        setAttributeInternal(RQMTAREAID, value);
    }

    /**Gets the attribute value for RqmtAreaNm using the alias name RqmtAreaNm.
     * @return the RqmtAreaNm
     */
    public String getRqmtAreaNm() {
        return (String)getAttributeInternal(RQMTAREANM);
    }

    /**Sets <code>value</code> as attribute value for RqmtAreaNm using the alias name RqmtAreaNm.
     * @param value value to set the RqmtAreaNm
     */
    public void setRqmtAreaNm(String value) {
        // Stored upper-cased; a null stays null instead of being converted.
        setAttributeInternal(RQMTAREANM, value == null ? null : value.toUpperCase());    
    }

    /**Gets the attribute value for SlocId using the alias name SlocId.
     * @return the SlocId
     */
    public Integer getSlocId() {
        return (Integer)getAttributeInternal(SLOCID);
    }

    /**Sets <code>value</code> as attribute value for SlocId using the alias name SlocId.
     * @param value value to set the SlocId
     */
    public void setSlocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**Gets the attribute value for UsrIdCreate using the alias name UsrIdCreate.
     * @return the UsrIdCreate
     */
    public Integer getUsrIdCreate() {
        return (Integer)getAttributeInternal(USRIDCREATE);
    }

    /**Sets <code>value</code> as attribute value for UsrIdCreate using the alias name UsrIdCreate.
     * @param value value to set the UsrIdCreate
     */
    public void setUsrIdCreate(Integer value) {
        setAttributeInternal(USRIDCREATE, value);
    }

    /**Gets the attribute value for UsrIdCreateDt using the alias name UsrIdCreateDt.
     * @return the UsrIdCreateDt
     */
    public Timestamp getUsrIdCreateDt() {
        return (Timestamp)getAttributeInternal(USRIDCREATEDT);
    }

    /**Sets <code>value</code> as attribute value for UsrIdCreateDt using the alias name UsrIdCreateDt.
     * @param value value to set the UsrIdCreateDt
     */
    public void setUsrIdCreateDt(Timestamp value) {
        setAttributeInternal(USRIDCREATEDT, value);
    }

    /**Gets the attribute value for UsrIdMod using the alias name UsrIdMod.
     * @return the UsrIdMod
     */
    public Integer getUsrIdMod() {
        return (Integer)getAttributeInternal(USRIDMOD);
    }

    /**Sets <code>value</code> as attribute value for UsrIdMod using the alias name UsrIdMod.
     * @param value value to set the UsrIdMod
     */
    public void setUsrIdMod(Integer value) {
        setAttributeInternal(USRIDMOD, value);
    }

    /**Gets the attribute value for UsrIdModDt using the alias name UsrIdModDt.
     * @return the UsrIdModDt
     */
    public Timestamp getUsrIdModDt() {
        return (Timestamp)getAttributeInternal(USRIDMODDT);
    }

    /**Sets <code>value</code> as attribute value for UsrIdModDt using the alias name UsrIdModDt.
     * @param value value to set the UsrIdModDt
     */
    public void setUsrIdModDt(Timestamp value) {
        setAttributeInternal(USRIDMODDT, value);
    }

    /**Gets the attribute value for AddIdTrans; when it is not set, looks up the
     * address text for AddsId in the AppAdd1 view object.
     * @return the AddIdTrans
     */
    public String getAddIdTrans() {
        // A set value always wins. Otherwise the text is looked up on every read and never stored
        // back. Each call made while the attribute is null reruns the AppAdd1 query.
        if (getAttributeInternal(ADDIDTRANS) != null){
            return (String)getAttributeInternal(ADDIDTRANS);
        }else{
            // Returned unchanged when no fetched AppAdd1 row carries this AddsId.
            String address="";
            String adds="";
            // Needs a current JSF request. Outside one, FacesContext.getCurrentInstance() returns
            // null and resolvElDC fails before any lookup happens.
            MMAppRequirementAMImpl am = (MMAppRequirementAMImpl)resolvElDC("MMAppRequirementAMDataControl");
            adds = getAddsId();
            ViewObjectImpl addvo = am.getAppAdd1();
            // The binds come from this row, so the query sees only addresses for its SlocId and
            // CldId. executeQuery replaces the row set of the AppAdd1 instance the module holds.
            addvo.setNamedWhereClauseParam("slocBind", getSlocId());
            addvo.setNamedWhereClauseParam("cldBind", getCldId());
            addvo.executeQuery();
            // In-memory filter over the rows just fetched. When several rows share the AddsId, the
            // first one is used.
            Row[] filteredRows = addvo.getFilteredRows("AddsId",adds);
            if(filteredRows.length>0){
                address=filteredRows[0].getAttribute("Adds").toString();
            }
            return address;
        }
    }
    
    /**
     * Resolves a data control's provider through EL. For example, "MMAppRequirementAMDataControl"
     * becomes "#{data.MMAppRequirementAMDataControl.dataProvider}". The result is returned as
     * Object, and callers cast it.
     */
    public Object resolvElDC(String data) {

        FacesContext fc = FacesContext.getCurrentInstance();
        Application app = fc.getApplication();
        ExpressionFactory elFactory = app.getExpressionFactory();
        ELContext elContext = fc.getELContext();
        ValueExpression valueExp = elFactory.createValueExpression(elContext, "#{data." + data + ".dataProvider}", Object.class);
        return valueExp.getValue(elContext);
    }

    /**Sets <code>value</code> as attribute value for AddIdTrans using the alias name AddIdTrans.
     * @param value value to set the AddIdTrans
     */
    public void setAddIdTrans(String value) {
        setAttributeInternal(ADDIDTRANS, value);
    }

    /**Gets the attribute value for RetnblIssuOnly using the alias name RetnblIssuOnly.
     * @return the RetnblIssuOnly
     */
    public String getRetnblIssuOnly() {
        return (String)getAttributeInternal(RETNBLISSUONLY);
    }

    /**Sets <code>value</code> as attribute value for RetnblIssuOnly using the alias name RetnblIssuOnly.
     * @param value value to set the RetnblIssuOnly
     */
    public void setRetnblIssuOnly(String value) {
        setAttributeInternal(RETNBLISSUONLY, value);
    }

    /**Gets the view accessor <code>RowSet</code> AppWarehouseVO1.
     */
    public RowSet getAppWarehouseVO1() {
        return (RowSet)getAttributeInternal(APPWAREHOUSEVO1);
    }

    /**Gets the view accessor <code>RowSet</code> AppAddVO1.
     */
    public RowSet getAppAddVO1() {
        return (RowSet)getAttributeInternal(APPADDVO1);
    }

    /**@param index index of the desired attribute
     * @return the value of attribute at index.
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes in [firstIndex, count) go through the enum's typed getters; for example, index
        // 14 calls getAddIdTrans and can trigger its lookup. Any other index falls back to the
        // framework.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
                                                 AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**@param index index of the desired attribute
     * @param value value to set the attribute at index.
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Routes generic writes through the typed setters, so their casts and the upper-casing of
        // RqmtAreaNm apply here as well. A value of the wrong type throws ClassCastException.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index -
                                          AttributesEnum.firstIndex()].put(this,
                                                                           value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
