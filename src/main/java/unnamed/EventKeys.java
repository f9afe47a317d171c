/*
 * Holds the string keys that name app-wide events: session and app-level keys come first, then
 * keys for refreshing pages and navigating between them. Each key is a compile-time constant, so
 * its value is copied into every class that uses it, and changing a value means rebuilding those
 * classes. Senders and listeners match on the string value, not on the field name.
 */
package unnamed;

public class EventKeys {

    public static final String USER_LOGIN = "event_user_login";
    public static final String USER_LOGOUT = "event_user_logout";
    public static final String TOKEN_EXPIRE = "event_token_expire";
    public static final String SYS_ERROR = "event_sys_error";
    public static final String APP_FORCE_UPDATE = "event_app_force_update";
    public static final String APP_UPDATE_CHECK = "event_app_update_check";

    public static final String REFRESH_WORK_ORDER = "event_refresh_work_order";
    public static final String REFRESH_ORDER_DETAIL = "event_refresh_order_detail";
    public static final String REFRESH_ORDER_DETAIL_FRAGMENT = "event_refresh_order_detail_fragment";
    public static final String DATA_COLLECTED_FRAGMENT_NAVIGATION = "event_data_collected_fragment_navigation";
    public static final String JUMP_TO_WORK_ORDER_TAB = "event_jump_to_work_order_tab";
    /**
     * This value carries the param_ prefix rather than event_, the only one here that does; all
     * values in this class are distinct.
     */
    public static final String PARAM_JUMP_TO_WORK_ORDER_TAB_NODE = "param_jump_to_work_order_tab_node";
    public static final String INDEX_TAB_CHANGE = "event_index_tab_change";
    public static final String ORDER_TAB_CHANGE = "event_order_tab_change";
    public static final String ASSIGN_SUCCESS = "event_assign_success";
    public static final String RECHECK_SUCCESS = "event_recheck_success";
    public static final String GO_INSTALL_SIGN = "event_go_install_sign";
    public static final String REFRESH_SUPERVISE_DETAIL = "event_refresh_supervise_detail";
    public static final String REFRESH_INSTALL_DETAIL = "event_refresh_install_detail";
    public static final String REFRESH_REPAIR_DETAIL = "event_refresh_repair_detail";
    public static final String FINISH_CHECK_PERIOD_PAGE = "event_finish_check_period_page";
    public static final String LOGIN_AUTH_SUCCESS = "event_login_auth_success";
    /**
     * Compare against this constant rather than against a literal, because its value is not
     * spelled the same way as the field name.
     */
    public static final String ORDER_OP_POSITION = "event_oder_op_position";
}
