/*
 * Declares the custom methods this ADF application module exposes to clients, on top of the
 * standard ApplicationModule operations.
 */
package rensanex.model.services.common;

import oracle.jbo.ApplicationModule;

public interface MMAppRequirementAM extends ApplicationModule {
    void setRqmtId(String hoOrgId);

    void filterRqmtAreaI(String cldId, int slocId, String orgId,
                         int userId);

    String checkisDeletable();

    String testRqmtvalidator(String rqmtName);

    
}
