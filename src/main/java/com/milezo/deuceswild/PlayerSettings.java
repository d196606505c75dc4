/*
 * Holds one player's game state (deck, five cards with hold flags, credit, bet, speed, sound flag
 * and last result) and the preference keys under which it is saved. increaseBet and betMax set the
 * bet, and placeBet moves it out of credit and remembers it as lastBet. getGameStateInt and
 * setGameStateFromInt convert GameState to and from stored codes 0 to 5.
 */
package com.milezo.deuceswild;

public class PlayerSettings
{
  // ----------------------------------------
  // - Game Configuration                   -
  // ----------------------------------------
  public static final int kGameStartCredits = 100;
  
  // ----------------------------------------
  // - Preferences Constants                -
  // ----------------------------------------
  
  public static final String kGamePreferences  = "gamePrefs";
  public static final String kPrefGameState    = "GameState";
  public static final String kPrefDeckBase     = "Deck";
  public static final String kPrefCard1        = "Card1";
  public static final String kPrefCard2        = "Card2";
  public static final String kPrefCard3        = "Card3";
  public static final String kPrefCard4        = "Card4";
  public static final String kPrefCard5        = "Card5";
  public static final String kPrefCard1Hold    = "Card1Hold";
  public static final String kPrefCard2Hold    = "Card2Hold";
  public static final String kPrefCard3Hold    = "Card3Hold";
  public static final String kPrefCard4Hold    = "Card4Hold";
  public static final String kPrefCard5Hold    = "Card5Hold";  
  public static final String kPrefPlayerBet    = "PlayerBet"; 
  public static final String kPrefPlayerSpeed  = "PlayerSpeed"; 
  public static final String kPrefPlayerCredit = "PlayerCredit";
  /**
   * Stored as an int; PayTableActivity reads it back through PayTable.getHandResultFromInt.
   */
  public static final String kPrefCurrentHandResult  = "CurrentHandResult";
  public static final String kPrefCurrentCreditsWon  = "CurrentCreditsWon";
  public static final String kPrefLastBet            = "LastBet";  
  public static final String kPrefSoundOff           = "SoundOff";
    
  // ----------------------------------------
  // - Member Variables                     -
  // ----------------------------------------
  public GameState gameState;
  public Deck deck;
  public Card card1;
  public Card card2;
  public Card card3;
  public Card card4;
  public Card card5;
  public boolean card1Hold;
  public boolean card2Hold;
  public boolean card3Hold;
  public boolean card4Hold;
  public boolean card5Hold;
  public int playerSpeed;
  public int playerCredit;
  public int playerBet;
  public HandResult currentHandResult;  
  public int currentCreditsWon;
  public int lastBet;
  public boolean soundOff;
  
  /**
   * Only the deck is created; card and state fields start null and numbers start at 0 until
   * assigned.
   */
  public PlayerSettings()
  {
    deck = new Deck();
  }

  /**
   * Cycles 1, 2, 3: from 3 it reaches 4 and wraps to 1, and from the initial 0 it becomes 1.
   */
  public void increaseSpeed()
  {
    playerSpeed++;
    
    if (playerSpeed == 4)
    {
      playerSpeed = 1;
    }
  }

  /**
   * Wraps to 1 past 5 or past the credit, e.g. credit 3, bet 3 gives 4, which exceeds credit, so
   * 1; with no credit the bet is unchanged.
   */
  public void increaseBet()
  {
    if (playerCredit > 0)
    {
      playerBet++;

      if ((playerBet == 6) || (playerBet > playerCredit))
      {
        playerBet = 1;
      }
    }
  }

  /**
   * Takes the smaller of credit and 5, e.g. credit 3 gives bet 3 and credit 0 gives bet 0.
   */
  public void betMax()
  {
    if (playerCredit < 5)
    {
      playerBet = playerCredit;
    }
    else
    {
      playerBet = 5;
    }
  }

  /**
   * A zero bet reuses lastBet, then the bet is capped at credit, e.g. credit 2, bet 0, lastBet 5
   * gives bet 2, credit 0, lastBet 2; with no credit the bet becomes 0 and credit is untouched.
   */
  public void placeBet()
  {
    if (playerCredit > 0)
    {
      if (playerBet == 0)
      {
        playerBet = lastBet;
      }

      if (playerCredit < playerBet)
      {
        playerBet = playerCredit;
      }

      playerCredit -= playerBet;
      lastBet = playerBet;
    }
    else
    {
      playerBet = 0;
    }
  }
  
  /**
   * Codes must match setGameStateFromInt so a saved state comes back as the same value.
   */
  public int getGameStateInt()
  {
    int gameState;
    
    switch (this.gameState)
    {
      case GAME_OVER:
        gameState = 0;
        break;
      case GAME_DRAW:
        gameState = 1;
        break;
      case GAME_DOUBLE_START:
        gameState = 2;
        break;
      case GAME_DOUBLE:
        gameState = 3;
        break;
      case GAME_DOUBLE_CARD_PICKED:
        gameState = 4;
        break;
      case GAME_DOUBLE_OVER:
        gameState = 5;
        break;
      default:
        gameState = 0;
        break;
    }
    
    return gameState;
  }
  
  /**
   * Codes outside 0 to 5, such as -1 or 9, become GAME_OVER.
   */
  public void setGameStateFromInt(int state)
  {
    switch (state)
    {
      case 0:
        gameState = GameState.GAME_OVER;
        break;
      case 1:
        gameState = GameState.GAME_DRAW;
        break;
      case 2:
        gameState = GameState.GAME_DOUBLE_START;
        break;
      case 3:
        gameState = GameState.GAME_DOUBLE;
        break;
      case 4:
        gameState = GameState.GAME_DOUBLE_CARD_PICKED;
        break;
      case 5:
        gameState = GameState.GAME_DOUBLE_OVER;
        break;
      default:
        gameState = GameState.GAME_OVER;
        break;
    }
  }
  
}
