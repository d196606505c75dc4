/*
 * Runs a video poker screen with a double-up side game, moving each round forward through
 * playerSettings.gameState and chains of view animations. Button handlers advance the state: deal
 * places the bet and deals five cards, draw replaces the unheld cards and scores the hand, and yes
 * or no accepts or declines a double-up. Each deal, draw or double runs one sequence: remove the
 * card views, deal them back face down, then flip each to its face, with one shared counter
 * stepping through parallel lists of views and cards. When the last flip ends, the current game
 * state picks the next step, so the state must be set before a sequence starts. On creation the
 * screen is rebuilt from whatever state playerSettings holds.
 */
package com.milezo.deuceswild;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Card views card1 to card5 map to playerSettings.card1 to card5 and their hold flags; in a
 * double, card1 is the dealer card and cards 2 to 5 are the player's choices.
 */
public class GamePlayActivity extends GameBaseActivity {

    /**
     * Labels that toggleHold maps to overlay icons on a card view; any other text leaves the
     * view's icon as it was.
     */
    private static final String kHoldViewHold = "HOLD";
    private static final String kHoldViewWin = "WIN";
    private static final String kHoldViewTie = "TIE";
    private static final String kHoldViewDealer = "DEALER";
    private static final String kHoldViewLose = "LOSE";
    /**
     * Milliseconds between revealing the picked double card and flipping the remaining ones,
     * passed to postDelayed.
     */
    private static final int kDoubleDelay = 400;
    /**
     * Faces to reveal, index-aligned with flipAnimationArray: flip number n shows entry n of this
     * list on view n of that one.
     */
    private List<Card> tempCardArray = new ArrayList<Card>();
    private List<ImageView> flipAnimationArray = new ArrayList<ImageView>();
    /**
     * Views that go through the remove and deal-back steps; empty after a draw in which every card
     * was held.
     */
    private List<ImageView> dealAnimationArray = new ArrayList<ImageView>();
    /**
     * Shared position for the remove, deal and flip chains; every entry point sets it to 0, and
     * the remove and deal chains reset it before handing over to the next chain.
     */
    private int animationCounter;
    /**
     * Outcome label and card view chosen in checkDouble, read when that card's flip ends to draw
     * the TIE, WIN or LOSE icon on it.
     */
    private String tempDoubleHold;
    private ImageView tempDoubleImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the calls below, since each of them looks up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        setSpeedButtonImages();
        gameStatusViewOff();
        updateScore();
        restoreView();
    }

    /**
     * Card taps act in only two states. In GAME_DOUBLE a tap on cards 2 to 5 picks that card and
     * settles the double at once, while card1, the dealer card, is ignored. In GAME_DRAW each tap
     * toggles that card's hold flag and icon. In any other state a tap does nothing, not even the
     * sound.
     */
    public void cardButtonAction(View v) {
        if ((playerSettings.gameState == GameState.GAME_DOUBLE) && (v.getId() != R.id.card1)) {
            playSound(GameSound.SOUND_HOLD);
            switch (v.getId()) {
                case R.id.card2:
                    // The picked card is marked held so finishDouble skips it when it reveals the
                    // other cards.
                    playerSettings.card2Hold = true;
                    checkDouble(playerSettings.card2, (ImageView) v);
                    break;

                case R.id.card3:
                    playerSettings.card3Hold = true;
                    checkDouble(playerSettings.card3, (ImageView) v);
                    break;

                case R.id.card4:
                    playerSettings.card4Hold = true;
                    checkDouble(playerSettings.card4, (ImageView) v);
                    break;

                case R.id.card5:
                    playerSettings.card5Hold = true;
                    checkDouble(playerSettings.card5, (ImageView) v);
                    break;
            }
        } else if ((playerSettings.gameState == GameState.GAME_DRAW)) {
            playSound(GameSound.SOUND_HOLD);
            switch (v.getId()) {
                case R.id.card1:
                    // Toggling flips the flag first, so toggleHold draws or clears the icon to
                    // match the new value.
                    playerSettings.card1Hold = !playerSettings.card1Hold;
                    toggleHold((ImageView) v, playerSettings.card1Hold, kHoldViewHold);
                    break;

                case R.id.card2:
                    playerSettings.card2Hold = !playerSettings.card2Hold;
                    toggleHold((ImageView) v, playerSettings.card2Hold, kHoldViewHold);
                    break;

                case R.id.card3:
                    playerSettings.card3Hold = !playerSettings.card3Hold;
                    toggleHold((ImageView) v, playerSettings.card3Hold, kHoldViewHold);
                    break;

                case R.id.card4:
                    playerSettings.card4Hold = !playerSettings.card4Hold;
                    toggleHold((ImageView) v, playerSettings.card4Hold, kHoldViewHold);
                    break;

                case R.id.card5:
                    playerSettings.card5Hold = !playerSettings.card5Hold;
                    toggleHold((ImageView) v, playerSettings.card5Hold, kHoldViewHold);
                    break;

            }
        }
    }

    /**
     * Only GAME_OVER, which starts a new hand, and GAME_DRAW, which draws replacements, act here;
     * in other states the button only plays its sound.
     */
    public void dealButtonAction(View v) {
        playSound(GameSound.SOUND_HOLD);
        switch (playerSettings.gameState) {
            case GAME_OVER:
                gameStateDoDeal();
                break;

            case GAME_DRAW:
                gameStateDoDraw();
                break;
        }
    }

    /**
     * Accepting the double: the pending gameStatusCountDouble callback is removed so it does not
     * run after the choice, the betting buttons fade back in, and controls are disabled.
     * GAME_DOUBLE is set before dealing so that the end of the flip chain marks the dealer card
     * rather than rescoring the hand.
     */
    public void yesButtonAction(View v) {
        playSound(GameSound.SOUND_HOLD);
        mHandler.removeCallbacks(gameStatusCountDouble);
        doubleUpAnimation(false);
        gameStatusViewOff();
        playerSettings.gameState = GameState.GAME_DOUBLE;
        buttonsOff();
        gameStateDoDouble();
    }

    /**
     * Declining pays out through gameStateDoGameOver, which adds currentCreditsWon to playerCredit
     * when it is above 0.
     */
    public void noButtonAction(View v) {
        playSound(GameSound.SOUND_HOLD);
        mHandler.removeCallbacks(gameStatusCountDouble);
        doubleUpAnimation(false);
        gameStateDoGameOver();
    }

    public void speedButtonAction(View v) {
        playSound(GameSound.SOUND_HOLD);
        // Card animations read speed[playerSettings.playerSpeed] each time one is loaded, so the
        // new speed applies from the next card step.
        playerSettings.increaseSpeed();
        setSpeedButtonImages();
    }

    public void betOneButtonAction(View v) {
        playSound(GameSound.SOUND_HOLD);
        playerSettings.increaseBet();
        updateScore();
    }

    public void betMaxButtonAction(View v) {
        playSound(GameSound.SOUND_HOLD);
        playerSettings.betMax();
        updateScore();
    }

    public void menuButtonAction(View v) {
        openOptionsMenu();
    }

    public void paytableButtonAction(View v) {
        // Opens the pay table screen on top of this one; the game state is left untouched.
        Intent i = new Intent(this, PayTableActivity.class);
        startActivity(i);
    }

    /**
     * First step of every sequence: removes the dealAnimationArray view at animationCounter over
     * twice the current speed entry, and its end callback moves on to the next view. With a speed
     * entry s and three unheld cards, removal takes 3 × 2s before dealing starts.
     */
    private void removeCardAnimation() {
        playSound(GameSound.SOUND_REMOVE);

        Animation cardAnim = AnimationUtils.loadAnimation(this, R.anim.card_remove);
        cardAnim.setDuration((speed[playerSettings.playerSpeed] * 2));
        cardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                removeCardAnimationDidStop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
        // Only one card animates at a time; the next starts from this one's end callback, so the
        // chain runs strictly in list order.
        dealAnimationArray.get(animationCounter).startAnimation(cardAnim);

    }

    /**
     * Once the last view has been removed, the counter goes back to 0 so the deal step starts from
     * the first view.
     */
    private void removeCardAnimationDidStop() {
        animationCounter++;
        if (animationCounter < dealAnimationArray.size()) {
            removeCardAnimation();
        } else {
            animationCounter = 0;
            dealCardAnimation();
        }
    }

    /**
     * Deals each view back showing the cardface drawable (showBack is true), one at a time, over
     * twice the speed entry.
     */
    private void dealCardAnimation() {
        playSound(GameSound.SOUND_REMOVE);
        displayCard(dealAnimationArray.get(animationCounter), null, true);
        Animation cardAnim = AnimationUtils.loadAnimation(this, R.anim.card_add);
        cardAnim.setDuration((speed[playerSettings.playerSpeed] * 2));
        cardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                dealCardAnimationDidStop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
        dealAnimationArray.get(animationCounter).startAnimation(cardAnim);
    }

    /**
     * After the last view is dealt, the flip step starts from index 0 of flipAnimationArray.
     */
    private void dealCardAnimationDidStop() {
        animationCounter++;
        if (animationCounter < dealAnimationArray.size()) {
            dealCardAnimation();
        } else {
            animationCounter = 0;
            flipCardAnimation();
        }
    }

    /**
     * A flip has two halves: a fade out over one speed entry, then, at its end, the face from
     * tempCardArray at the same index is swapped in and flipCardAnimationDidStop fades it back in.
     * In a double the flip list holds only card1 while tempCardArray holds all five cards, and
     * index 0 still pairs card1 with its own card.
     */
    private void flipCardAnimation() {
        Animation cardAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        cardAnim.setDuration((speed[playerSettings.playerSpeed]));
        cardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                displayCard(flipAnimationArray.get(animationCounter), tempCardArray.get(animationCounter), false);
                flipCardAnimationDidStop();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
        flipAnimationArray.get(animationCounter).startAnimation(cardAnim);
    }

    private void flipCardAnimationDidStop() {
        playSound(GameSound.SOUND_FLIP);
        Animation cardAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        cardAnim.setDuration((speed[playerSettings.playerSpeed]));
        cardAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The counter moves on to the next flip; only after the last one does the game
                // state choose what happens next.
                animationCounter++;
                if (animationCounter < flipAnimationArray.size()) {
                    flipCardAnimation();
                } else {
                    // After the draw has been revealed, a double-up is offered if the hand,
                    // scored in gameStateDoDraw, qualifies.
                    if (playerSettings.gameState == GameState.GAME_DOUBLE_START) {
                        startDoubleUp();
                    } else if (playerSettings.gameState == GameState.GAME_DOUBLE) {
                        dealerCardAnimation();
                        toggleButtonStates();
                    } else if (playerSettings.gameState == GameState.GAME_DOUBLE_OVER) {
                        playerSettings.gameState = GameState.GAME_DOUBLE_START;
                        toggleButtonStates();
                        startDoubleUp();
                    } else if (playerSettings.gameState == GameState.GAME_DRAW) {
                        checkWin();
                        holdWinningCards();
                        toggleButtonStates();
                    } else if (playerSettings.gameState == GameState.GAME_DOUBLE_CARD_PICKED) {
                        toggleHold(tempDoubleImageView, true, tempDoubleHold);
                        mHandler.postDelayed(finishDouble, kDoubleDelay);
                    }
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

        });
        flipAnimationArray.get(animationCounter).startAnimation(cardAnim);
    }


    /**
     * Reveals the double's cards the player did not pick. After removeHolds in gameStateDoDouble
     * only the picked card among cards 2 to 5 is held, so the other three views and their cards
     * are queued in order and flipped under GAME_DOUBLE_OVER, which makes the last flip offer the
     * next double.
     */
    private Runnable finishDouble = new Runnable() {
        @Override
        public void run() {
            // Calling removeAll on a list with itself as argument empties it.
            tempCardArray.removeAll(tempCardArray);
            flipAnimationArray.removeAll(flipAnimationArray);
            animationCounter = 0;

            if (!playerSettings.card2Hold) {
                tempCardArray.add(playerSettings.card2);
                flipAnimationArray.add((ImageView) findViewById(R.id.card2));
            }

            if (!playerSettings.card3Hold) {
                tempCardArray.add(playerSettings.card3);
                flipAnimationArray.add((ImageView) findViewById(R.id.card3));
            }

            if (!playerSettings.card4Hold) {
                tempCardArray.add(playerSettings.card4);
                flipAnimationArray.add((ImageView) findViewById(R.id.card4));
            }
            if (!playerSettings.card5Hold) {
                tempCardArray.add(playerSettings.card5);
                flipAnimationArray.add((ImageView) findViewById(R.id.card5));
            }
            playerSettings.gameState = GameState.GAME_DOUBLE_OVER;
            flipCardAnimation();
        }
    };

    /**
     * Shows the cardface drawable when showBack is set or the card is null; otherwise it shows the
     * drawable whose name card.description returns for the current game state, looked up by name
     * at run time.
     */
    private void displayCard(ImageView imageView, Card card, boolean showBack) {
        if ((card == null) || (showBack)) {
            imageView.setBackgroundResource(R.drawable.cardface);
        } else {
            int id = getResources()
                    .getIdentifier(card.description(playerSettings.gameState), "drawable",
                            getPackageName());
            imageView.setBackgroundResource(id);
        }
    }

    /**
     * With hold false the overlay is cleared whatever the label; with hold true the label picks
     * the icon, and an unknown label leaves the current image in place.
     */
    private void toggleHold(ImageView imageView, boolean hold, String text) {
        if (hold) {
            if (text.contentEquals(kHoldViewHold)) {
                imageView.setImageResource(R.drawable.card_icon_hold);
            } else if (text.contentEquals(kHoldViewTie)) {
                imageView.setImageResource(R.drawable.card_icon_tie);
            } else if (text.contentEquals(kHoldViewWin)) {
                imageView.setImageResource(R.drawable.card_icon_win);
            } else if (text.contentEquals(kHoldViewDealer)) {
                imageView.setImageResource(R.drawable.card_icon_dealer);
            } else if (text.contentEquals(kHoldViewLose)) {
                imageView.setImageResource(R.drawable.card_icon_lose);
            }
        } else {
            imageView.setImageDrawable(null);

        }
    }

    /**
     * Settles a double against the dealer's card1 by value, with an ace (value 1) counted as 14 so
     * it ranks above a 13. Example: dealer 1 becomes 14 and a picked 13 loses; dealer 13 against a
     * picked ace (14) wins. A win doubles currentCreditsWon, say 50 to 100, a tie leaves it as it
     * is, and a loss sets it to 0. The flip starts before the outcome fields are set, but its end
     * callback runs later and reads them then.
     */
    private void checkDouble(Card card, ImageView v) {
        // The state is set first so the flip's end callback takes the GAME_DOUBLE_CARD_PICKED
        // branch, and buttonsOff stops a second pick during the reveal.
        playerSettings.gameState = GameState.GAME_DOUBLE_CARD_PICKED;
        buttonsOff();
        int dealerValue = playerSettings.card1.getValue();
        int pickedValue = card.getValue();

        if (dealerValue == 1) {
            dealerValue = 14;
        }

        if (pickedValue == 1) {
            pickedValue = 14;
        }

        flipAnimationArray.removeAll(flipAnimationArray);
        tempCardArray.removeAll(tempCardArray);

        flipAnimationArray.add(v);
        tempCardArray.add(card);
        animationCounter = 0;

        flipCardAnimation();
        tempDoubleImageView = v;

        if (dealerValue == pickedValue) {
            // TIE
            tempDoubleHold = kHoldViewTie;

        } else if (dealerValue < pickedValue) {
            // WIN
            tempDoubleHold = kHoldViewWin;
            playerSettings.currentCreditsWon = playerSettings.currentCreditsWon * 2;

        } else {
            // LOSE
            tempDoubleHold = kHoldViewLose;
            playerSettings.currentCreditsWon = 0;
        }

    }

    /**
     * playerSpeed values 1, 2 and 3 select their own images; any other value shows the speed1
     * image.
     */
    private void setSpeedButtonImages() {
        ImageButton speedButton = (ImageButton) findViewById(R.id.speedButton);
        switch (playerSettings.playerSpeed) {
            case (1):
                speedButton.setImageResource(R.drawable.speed1_button);
                break;
            case (2):
                speedButton.setImageResource(R.drawable.speed2_button);
                break;
            case (3):
                speedButton.setImageResource(R.drawable.speed3_button);
                break;
            default:
                speedButton.setImageResource(R.drawable.speed1_button);
        }
    }

    /**
     * Animation chains do not survive re-creation of the activity, so a double that is in the
     * middle of a reveal is treated as finished (GAME_OVER), and the win settled in checkDouble is
     * paid into the credits.
     */
    private void restoreView() {
        if ((playerSettings.gameState == GameState.GAME_DOUBLE_OVER)
                || (playerSettings.gameState == GameState.GAME_DOUBLE_CARD_PICKED)) {
            playerSettings.gameState = GameState.GAME_OVER;
            playerSettings.playerCredit += playerSettings.currentCreditsWon;
        }
        toggleButtonStates();
        ImageView card1 = (ImageView) findViewById(R.id.card1);
        ImageView card2 = (ImageView) findViewById(R.id.card2);
        ImageView card3 = (ImageView) findViewById(R.id.card3);
        ImageView card4 = (ImageView) findViewById(R.id.card4);
        ImageView card5 = (ImageView) findViewById(R.id.card5);

        // In GAME_DOUBLE only the dealer card1 is face up; cards 2 to 5 show cardface until one is
        // picked.
        boolean showBack = (playerSettings.gameState == GameState.GAME_DOUBLE);

        displayCard(card1, playerSettings.card1, false);
        displayCard(card2, playerSettings.card2, showBack);
        displayCard(card3, playerSettings.card3, showBack);
        displayCard(card4, playerSettings.card4, showBack);
        displayCard(card5, playerSettings.card5, showBack);

        // During a double the dealer label takes card1's overlay; in every other state the
        // overlays come from the saved hold flags.
        if (playerSettings.gameState == GameState.GAME_DOUBLE) {
            dealerCardAnimation();
        } else {
            toggleHold(card1, playerSettings.card1Hold, kHoldViewHold);
            toggleHold(card2, playerSettings.card2Hold, kHoldViewHold);
            toggleHold(card3, playerSettings.card3Hold, kHoldViewHold);
            toggleHold(card4, playerSettings.card4Hold, kHoldViewHold);
            toggleHold(card5, playerSettings.card5Hold, kHoldViewHold);
        }

        // The screen starts from the normal button set, so the yes and no buttons fade in again
        // only if startDoubleUp offers a double.
        doubleUpAnimation(false);
        if (playerSettings.gameState == GameState.GAME_DOUBLE_START) {
            startDoubleUp();
        } else {
            if (playerSettings.gameState == GameState.GAME_OVER) {
                gameStatusGameOver();
            }
        }

    }

    /**
     * Disables every control, card taps included, while a sequence or payout runs; nothing in this
     * method turns them back on.
     */
    private void buttonsOff() {
        ImageButton b = (ImageButton) findViewById(R.id.speedButton);
        b.setEnabled(false);
        b = (ImageButton) findViewById(R.id.dealButton);
        b.setEnabled(false);
        b = (ImageButton) findViewById(R.id.betOneButton);
        b.setEnabled(false);
        b = (ImageButton) findViewById(R.id.betMaxButton);
        b.setEnabled(false);

        b = (ImageButton) findViewById(R.id.yesButton);
        b.setEnabled(false);
        b = (ImageButton) findViewById(R.id.noButton);
        b.setEnabled(false);

        ImageView i = (ImageView) findViewById(R.id.card1);
        i.setEnabled(false);
        i = (ImageView) findViewById(R.id.card2);
        i.setEnabled(false);
        i = (ImageView) findViewById(R.id.card3);
        i.setEnabled(false);
        i = (ImageView) findViewById(R.id.card4);
        i.setEnabled(false);
        i = (ImageView) findViewById(R.id.card5);
        i.setEnabled(false);
    }

    private void doubleUpAnimation(boolean toDouble) {
        ImageButton speedButton = (ImageButton) findViewById(R.id.speedButton);
        ImageButton dealButton = (ImageButton) findViewById(R.id.dealButton);
        ImageButton betOneButton = (ImageButton) findViewById(R.id.betOneButton);
        ImageButton betMaxButton = (ImageButton) findViewById(R.id.betMaxButton);

        ImageButton yesButton = (ImageButton) findViewById(R.id.yesButton);
        ImageButton noButton = (ImageButton) findViewById(R.id.noButton);

        Animation fadeOut[] = new Animation[4];
        Animation fadeIn[] = new Animation[4];

        for (int x = 0; x < 4; x++) {
            fadeOut[x] = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            fadeOut[x].setDuration(interfaceSpeed);
        }

        for (int x = 0; x < 4; x++) {
            fadeIn[x] = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            fadeIn[x].setDuration(interfaceSpeed);
        }

        if (toDouble) {
            speedButton.startAnimation(fadeOut[0]);
            dealButton.startAnimation(fadeOut[1]);
            betOneButton.startAnimation(fadeOut[2]);
            betMaxButton.startAnimation(fadeOut[3]);

            yesButton.startAnimation(fadeIn[0]);
            noButton.startAnimation(fadeIn[1]);
        } else {
            speedButton.startAnimation(fadeIn[0]);
            dealButton.startAnimation(fadeIn[1]);
            betOneButton.startAnimation(fadeIn[2]);
            betMaxButton.startAnimation(fadeIn[3]);

            yesButton.startAnimation(fadeOut[0]);
            noButton.startAnimation(fadeOut[1]);

        }

    }

    /**
     * Clears all five hold flags and their overlay icons together, so flags and icons stay in
     * step.
     */
    private void removeHolds() {
        ImageView card1 = (ImageView) findViewById(R.id.card1);
        ImageView card2 = (ImageView) findViewById(R.id.card2);
        ImageView card3 = (ImageView) findViewById(R.id.card3);
        ImageView card4 = (ImageView) findViewById(R.id.card4);
        ImageView card5 = (ImageView) findViewById(R.id.card5);

        playerSettings.card1Hold = false;
        playerSettings.card2Hold = false;
        playerSettings.card3Hold = false;
        playerSettings.card4Hold = false;
        playerSettings.card5Hold = false;

        toggleHold(card1, playerSettings.card1Hold, kHoldViewHold);
        toggleHold(card2, playerSettings.card2Hold, kHoldViewHold);
        toggleHold(card3, playerSettings.card3Hold, kHoldViewHold);
        toggleHold(card4, playerSettings.card4Hold, kHoldViewHold);
        toggleHold(card5, playerSettings.card5Hold, kHoldViewHold);
    }

    /**
     * Marks card1 with the DEALER overlay, using the same overlay slot as the hold icons.
     */
    private void dealerCardAnimation() {
        ImageView card1 = (ImageView) findViewById(R.id.card1);
        toggleHold(card1, true, kHoldViewDealer);
    }

    /**
     * Draws a fresh five-card hand, resets currentHandResult to NO_WIN, and queues all five views
     * for remove and deal. It empties flipAnimationArray, so each caller adds its flip views
     * afterwards: finishDeal adds all five, gameStateDoDouble only card1.
     */
    private void dealCards() {
        playerSettings.currentHandResult = HandResult.NO_WIN;
        playerSettings.card1 = playerSettings.deck.draw();
        playerSettings.card2 = playerSettings.deck.draw();
        playerSettings.card3 = playerSettings.deck.draw();
        playerSettings.card4 = playerSettings.deck.draw();
        playerSettings.card5 = playerSettings.deck.draw();
        animationCounter = 0;
        dealAnimationArray.removeAll(dealAnimationArray);
        tempCardArray.removeAll(tempCardArray);
        flipAnimationArray.removeAll(flipAnimationArray);
        tempCardArray.add(playerSettings.card1);
        tempCardArray.add(playerSettings.card2);
        tempCardArray.add(playerSettings.card3);
        tempCardArray.add(playerSettings.card4);
        tempCardArray.add(playerSettings.card5);
        dealAnimationArray.add((ImageView) findViewById(R.id.card1));
        dealAnimationArray.add((ImageView) findViewById(R.id.card2));
        dealAnimationArray.add((ImageView) findViewById(R.id.card3));
        dealAnimationArray.add((ImageView) findViewById(R.id.card4));
        dealAnimationArray.add((ImageView) findViewById(R.id.card5));
    }

    @Override
    protected void finishDeal() {
        dealCards();
        flipAnimationArray.addAll(dealAnimationArray);
        removeCardAnimation();
    }

    /**
     * Scores the five current cards with a new PayTable and stores both the hand result and its
     * payout for playerBet.
     */
    private void checkWin() {
        Card cards[] = {playerSettings.card1, playerSettings.card2, playerSettings.card3, playerSettings.card4, playerSettings.card5};

        PayTable payTable = new PayTable();

        playerSettings.currentHandResult = payTable.checkHand(cards);

        playerSettings.currentCreditsWon = payTable.getWinAmount(playerSettings.currentHandResult, playerSettings.playerBet);
    }

    /**
     * Offers a double only when currentCreditsWon is from 1 to 2000; 0 or anything above 2000 ends
     * the round through gameStateDoGameOver. Example: a 1500 win is offered; if it is doubled to
     * 3000, the next call pays it out with no further offer.
     */
    private void startDoubleUp() {
        if (playerSettings.currentCreditsWon > 0) {
            if (playerSettings.currentCreditsWon <= 2000) {
                // start double up animation
                doubleUpAnimation(true);
                gameStatusDoubleStart();
            } else {
                gameStateDoGameOver();
            }
        } else {
            gameStateDoGameOver();
        }
    }

    /**
     * Asks the PayTable which cards make up currentHandResult and holds those, with array index 0
     * to 4 matching card1 to card5.
     */
    private void holdWinningCards() {
        Card cards[] = {playerSettings.card1, playerSettings.card2, playerSettings.card3, playerSettings.card4, playerSettings.card5};

        PayTable payTable = new PayTable();

        boolean holds[] = payTable.holdWinningCards(playerSettings.currentHandResult, cards);

        playerSettings.card1Hold = holds[0];
        playerSettings.card2Hold = holds[1];
        playerSettings.card3Hold = holds[2];
        playerSettings.card4Hold = holds[3];
        playerSettings.card5Hold = holds[4];

        toggleHold((ImageView) findViewById(R.id.card1), playerSettings.card1Hold, kHoldViewHold);
        toggleHold((ImageView) findViewById(R.id.card2), playerSettings.card2Hold, kHoldViewHold);
        toggleHold((ImageView) findViewById(R.id.card3), playerSettings.card3Hold, kHoldViewHold);
        toggleHold((ImageView) findViewById(R.id.card4), playerSettings.card4Hold, kHoldViewHold);
        toggleHold((ImageView) findViewById(R.id.card5), playerSettings.card5Hold, kHoldViewHold);
    }

    /**
     * Deals a new five-card hand for the double after a shuffle. removeHolds runs first so cards 2
     * to 5 start unheld; card1 is held so finishDouble never flips it again, and only card1 is
     * queued to flip, leaving the others face down for the pick.
     */
    private void gameStateDoDouble() {
        removeHolds();
        playerSettings.deck.shuffle();
        dealCards();
        playerSettings.card1Hold = true;
        flipAnimationArray.add((ImageView) findViewById(R.id.card1));
        removeCardAnimation();
    }

    /**
     * Ends the round: a positive win is added to playerCredit with controls off while the paid
     * status shows; otherwise the buttons are set for the new state and the game-over status is
     * shown.
     */
    private void gameStateDoGameOver() {
        playerSettings.gameState = GameState.GAME_OVER;
        if (playerSettings.currentCreditsWon > 0) {
            buttonsOff();
            playerSettings.playerCredit += playerSettings.currentCreditsWon;
            gameStatusPlayerPaid();
        } else {
            toggleButtonStates();
            gameStatusGameOver();
        }
    }

    /**
     * playerBet after placeBet decides the branch. Above 0 a round starts: state GAME_DRAW, holds
     * and status cleared, controls off, deck shuffled, then removeBetCredits. At 0, credits are
     * reset to kGameStartCredits, the bet goes back to lastBet, and the new-game status is shown.
     */
    private void gameStateDoDeal() {
        playerSettings.placeBet();
        if (playerSettings.playerBet > 0) {
            playerSettings.gameState = GameState.GAME_DRAW;
            removeHolds();
            gameStatusViewOff();
            buttonsOff();
            playerSettings.deck.shuffle();
            removeBetCredits();
        } else {
            playerSettings.playerCredit = PlayerSettings.kGameStartCredits;
            playerSettings.playerBet = playerSettings.lastBet;
            updateScore();
            gameStatusStartNewGame();
        }
    }

    /**
     * Replaces each unheld card with a fresh draw and queues only those cards and views, in order
     * card1 to card5, at matching indexes. Example: with card1 and card4 held, cards 2, 3 and 5 go
     * to indexes 0, 1 and 2.
     */
    private void gameStateDoDraw() {
        animationCounter = 0;
        dealAnimationArray.removeAll(dealAnimationArray);
        tempCardArray.removeAll(tempCardArray);
        flipAnimationArray.removeAll(flipAnimationArray);
        if (!playerSettings.card1Hold) {
            playerSettings.card1 = playerSettings.deck.draw();
            tempCardArray.add(playerSettings.card1);
            dealAnimationArray.add((ImageView) findViewById(R.id.card1));
        }
        if (!playerSettings.card2Hold) {
            playerSettings.card2 = playerSettings.deck.draw();
            tempCardArray.add(playerSettings.card2);
            dealAnimationArray.add((ImageView) findViewById(R.id.card2));
        }
        if (!playerSettings.card3Hold) {
            playerSettings.card3 = playerSettings.deck.draw();
            tempCardArray.add(playerSettings.card3);
            dealAnimationArray.add((ImageView) findViewById(R.id.card3));
        }
        if (!playerSettings.card4Hold) {
            playerSettings.card4 = playerSettings.deck.draw();
            tempCardArray.add(playerSettings.card4);
            dealAnimationArray.add((ImageView) findViewById(R.id.card4));
        }
        if (!playerSettings.card5Hold) {
            playerSettings.card5 = playerSettings.deck.draw();
            tempCardArray.add(playerSettings.card5);
            dealAnimationArray.add((ImageView) findViewById(R.id.card5));
        }
        // Only the cards that were replaced are removed, dealt and flipped; held cards stay face
        // up throughout.
        flipAnimationArray.addAll(dealAnimationArray);
        // Scored and set before the animation, so the last flip's callback, or a screen that is
        // re-created during it, offers this hand's double.
        checkWin();
        playerSettings.gameState = GameState.GAME_DOUBLE_START;
        toggleButtonStates();
        // With all five cards held nothing animates, so the double is offered here directly.
        if (dealAnimationArray.isEmpty()) {
            startDoubleUp();
        } else {
            removeCardAnimation();
        }
    }
}
