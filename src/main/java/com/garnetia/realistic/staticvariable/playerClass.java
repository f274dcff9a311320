package com.garnetia.realistic.staticvariable;

import org.bukkit.entity.Player;

public class playerClass {

    private Player player;
    private final int defaultHappyScore = 20;
    private int happyScore;
    private boolean happy = true;
    /**
     * hasteLevel must reach a multiple of this before the visible level changes, e.g. 32 raw steps
     * give level 2.
     */
    private int hasteScale = 16; //scale of haste
    private int hasteLevel = 0;

    public playerClass(Player p) {
        this.player = p;
        // Each new entry starts at 20 happiness.
        this.happyScore = defaultHappyScore;
    }

    public Player getPlayer() {
        return this.player;
    }


    public int getHappyScore() {
        return this.happyScore;
    }

    public void increaseHappyScore() {
        this.happyScore += 5;
        this.player.sendMessage(this.player.getDisplayName() + " is happier. Happiness remaining: " + this.happyScore);
    }

    /**
     * Unlike the no-argument overload, the amount is caller-chosen and may be negative.
     */
    public void increaseHappyScore(int addScore) {
        this.happyScore += addScore;
        this.player.sendMessage(this.player.getDisplayName() + " is happier. Happiness remaining: " + this.happyScore);
    }

    public void decreaseHappyScore() {
        // No lower bound here, so the score can go below zero.
        this.happyScore--;
    }

    public void resetHappyScore() {
        this.happyScore = defaultHappyScore;
    }

    public void setNewPlayer(Player p) {
        this.player = p;
    }

    public void setHappyScore(int score) {
        this.happyScore = score;
    }

    public void setHappyStatus(boolean happyStatus) {
        this.happy = happyStatus;
    }

    public boolean isHappy() {
        return this.happy;
    }

    // hasteLevel is a raw counter; one visible haste level per hasteScale steps
    public void increaseHaste() {
        this.hasteLevel++;
        // The message fires only on exact multiples, so a counter decreased past one and raised
        // again announces it once more.
        if(this.hasteLevel % hasteScale == 0)
            this.player.sendMessage(this.player.getDisplayName() + " now have haste level: " + (this.hasteLevel / hasteScale));
    }

    public void decreaseHaste() {
        this.hasteLevel--;
    }

    public int getHasteLevel() {
        // Integer division truncates toward zero: raw 31 reports 1, raw -5 reports 0.
        return this.hasteLevel / hasteScale;
    }

    public void resetHasteLevel() {
        this.hasteLevel = 0;
    }
}
