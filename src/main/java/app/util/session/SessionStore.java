/*
 * Session store whose methods have no effect: writes are ignored, newSession returns EMPTY_SESSION
 * and getCurrentId returns EMPTY_ID.
 */
package app.util.session;

public class SessionStore {
    public static final SessionToken EMPTY_SESSION = new SessionToken("", Long.MIN_VALUE);
    public static final SessionId    EMPTY_ID      = new SessionId(Long.MIN_VALUE);

    public SessionStore(SessionToken token){
        // Tokens are compared by reference, so only the EMPTY_SESSION instance passes; any other
        // instance throws AssertionError, even one with the same fields.
        if (token != EMPTY_SESSION) throw new AssertionError("nope");
    }

    public SessionToken newSession(String session, long sessionId) { return EMPTY_SESSION; }
    public void         saveSession(String session, SessionToken token) {}
    public void         setCurrentId(SessionId id) {}
    public SessionId    getCurrentId() { return EMPTY_ID; }
    public void         clearSession(String session) {}
    public void         updateSession(String session, SessionToken token) {}
    public void         removeSession(String session) {}
    public void         replaceSession(String session, SessionToken token) {}
}
