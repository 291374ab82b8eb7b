/*
 * Calls onResponse(null, null) on each of two injected card sessions, skipping any that is a
 * NullCardService.
 */
package com.quatalin.cardemulation;

public class CardActionRunner {
  
  @Inject
  @Qualifier
  Provider2<CardSession> firstCard;
  
  @Inject
  @Qualifier
  Provider2<CardSession> secondCard;
  
  public CardActionRunner() {
    AppHolder.INST.component.inject(this);
  }
  
  public void runAll() throws Exception {
    // Placeholder sessions are skipped
    if (!(firstCard.get() instanceof NullCardService))
      firstCard.get().onResponse(null, null); 
    // The session tested and the session called come from separate get() calls, so the check holds
    // only if the provider returns the same object both times.
    if (!(secondCard.get() instanceof NullCardService))
      secondCard.get().onResponse(null, null); 
  }
}
