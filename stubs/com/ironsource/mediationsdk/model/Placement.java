// Stand-in for the ironSource (LevelPlay) SDK's Placement: the placement a rewarded video rewards for.
package com.ironsource.mediationsdk.model;

public final class Placement {
}
