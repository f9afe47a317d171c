/* Stand-in for the JPush client SDK's CmdMessage (not served by any Maven registry). */
package cn.jpush.android.api;

public class CmdMessage {
}
