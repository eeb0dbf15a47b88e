/*
 * Interface for objects that report a single integer score.
 */
package com.facebook.analytics2.logger;

public interface ScoreProvider {
    int getScore();
}
