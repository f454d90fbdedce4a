// Stand-in for Umeng push's PushAgent: keeps what it was told (registered, aliases by type) and answers from it, on the calling thread.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private String deviceToken;
    private final Map<String, Set<String>> aliases = new HashMap<>();

    /**
     * Calls back at once with a random token kept for the process, while the real agent registers
     * with Umeng's servers and answers later.
     */
    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /** Answers the device token, the same one on every call. */
    public synchronized void register(PushCallback callback) {
        if (deviceToken == null) deviceToken = UUID.randomUUID().toString();
        callback.onResult(true, deviceToken);
    }

    public synchronized void addAlias(String alias, String type, PushCallback callback) {
        aliasesOf(type).add(alias);
        callback.onResult(true, alias);
    }

    /** Replaces every alias of this type with this one. */
    public synchronized void setAlias(String alias, String type, PushCallback callback) {
        aliasesOf(type).clear();
        aliasesOf(type).add(alias);
        callback.onResult(true, alias);
    }

    /** Answers whether the alias was held under this type. */
    public synchronized void deleteAlias(String alias, String type, PushCallback callback) {
        callback.onResult(aliasesOf(type).remove(alias), alias);
    }

    private Set<String> aliasesOf(String type) {
        return aliases.computeIfAbsent(type, t -> new HashSet<>());
    }
}
