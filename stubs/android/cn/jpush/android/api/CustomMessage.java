/* Stand-in for the JPush client SDK's CustomMessage (not served by any Maven registry). */
package cn.jpush.android.api;

public class CustomMessage {
}
