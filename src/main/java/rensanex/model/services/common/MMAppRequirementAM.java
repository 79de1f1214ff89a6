package rensanex.model.services.common;

import oracle.jbo.ApplicationModule;

/**
 * Methods declared here are the ones clients can call on this application module.
 */
public interface MMAppRequirementAM extends ApplicationModule {
    void setRqmtId(String Id);

    void filterRqmtAreaI(String addsid, int sloc, String mandt,
                         int rqmtid);

    String checkisDeletable();

    String testRqmtvalidator(String rqmtval);

    
}
