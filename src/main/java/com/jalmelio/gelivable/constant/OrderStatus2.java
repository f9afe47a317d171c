/*
 * Order status codes as string constants; fields of an interface are implicitly public, static and
 * final, so the values cannot be reassigned.
 */
package com.jalmelio.gelivable.constant;

public interface OrderStatus2 {

    String statusNew = "NEW";

    String statusWebsiteAssigned = "WEBSITE_ASSIGNED";

    String statusToSupervisory = "TO_SUPERVISORY";

    String statusToApprove = "TO_APPROVE";

    String statusToAmend = "TO_AMEND";

    String statusComplete = "COMPLETE";

    String statusCancel = "CANCEL";

    String statusClose = "CLOSE";
}
