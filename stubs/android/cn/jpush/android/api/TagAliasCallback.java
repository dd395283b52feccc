// Stands in for cn.jpush.android.api.TagAliasCallback (JiGuang JPush): the answer to a tag/alias
// request.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
