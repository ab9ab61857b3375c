package app.core;

import java.util.List;
import java.util.Map;

/** Handles a gmsg message once its params are parsed. */
public interface GmsgParamsHandler {
    void handleGmsg(Map params, List paramKeys, String gmsgKey);
}
