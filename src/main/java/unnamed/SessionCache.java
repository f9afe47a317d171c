/*
 * Keeps process-wide values in one static map keyed by fixed strings, so any caller can store a
 * value that any other can read back. Setters store the main worker info and three state lists,
 * and the name lookups scan those lists to turn a state id or value into its display name. A
 * lookup sees only what the matching setter stored earlier; before that, or after a null was
 * stored, it returns null or an empty string.
 */
package unnamed;

import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.AssignStateInfo;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.WorkerMainInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings({"unused"})
public class SessionCache {

    private static Map<String, Object> cache = new ArrayMap<>();

    // Returns null both for a name never stored and for a stored null; the cast to T is unchecked,
    // so asking for the wrong type fails only where the result is used.
    public static <T> T getCached(String name) {
        if (cache.containsKey(name)) return (T) cache.get(name);
        return null;
    }

    @Nullable
    public static WorkerMainInfo getUserInfoMain() {
        return getCached("user_info_main");
    }

    public static void setUserInfoMain(WorkerMainInfo userInfo) {
        put("user_info_main", userInfo);
    }

    public static void setInstallAssignStates(List<AssignStateInfo.Install> installAssignStates) {
        cache.put("installAssignStates", installAssignStates);
    }

    public static void setRepairAssignStates(List<AssignStateInfo.Repair> repairAssignStates) {
        cache.put("repairAssignStates", repairAssignStates);
    }

    public static void setSuperviseAssignStates(List<DictInfo> superviseAssignStates) {
        cache.put("superviseAssignStates", superviseAssignStates);
    }

    // Returns the first entry whose id equals stateId, so duplicate ids yield the earliest;
    // Objects.equals lets a null stateId match an entry with a null id.
    public static AssignStateInfo.Install findInstallAssignState(Integer stateId) {
        List<AssignStateInfo.Install> stateInfos = getCached("installAssignStates");
        if (stateInfos == null) return null;
        for (AssignStateInfo.Install stateInfo : stateInfos) {
            if (Objects.equals(stateInfo.id, stateId)) {
                return stateInfo;
            }
        }

        return null;
    }

    public static String getInstallAssignStateName(Integer stateId) {
        List<AssignStateInfo.Install> stateInfos = getCached("installAssignStates");
        if (stateInfos == null) return "";
        for (AssignStateInfo.Install stateInfo : stateInfos) {
            if (Objects.equals(stateInfo.id, stateId)) {
                return stateInfo.getName();
            }
        }

        return "";
    }

    public static String getRepairAssignStateName(Integer stateValue) {
        List<AssignStateInfo.Repair> assignStateList = SessionCache.getCached("repairAssignStates");
        if (assignStateList == null) return "";
        for (AssignStateInfo.Repair stateInfo : assignStateList) {
            if (Objects.equals(stateInfo.id, stateValue)) {
                return stateInfo.getName();
            }
        }

        return "";
    }

    // Matches on a string value through StringUtils.isEqual rather than on an id, and the first
    // match wins.
    public static String getSuperviseAssignStateName(String stateValue) {
        List<DictInfo> assignStateList = SessionCache.getCached("superviseAssignStates");
        if (assignStateList == null) return "";
        for (DictInfo stateInfo : assignStateList) {
            if (StringUtils.isEqual(stateInfo.getValue(), stateValue)) {
                return stateInfo.getName();
            }
        }

        return "";
    }

    public static void put(String name, Object value) {
        cache.put(name, value);
    }
}
