/*
 * Mutable holder that exposes a single public set of scopes, left unset by the constructor.
 */
package app.auth2;

import java.util.Set;

public final class ScopeHolder {
   public Set scopes;

   public ScopeHolder() {
   }
}
