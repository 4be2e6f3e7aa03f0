// media3's Assertions (see m0.a_2) under the name PlayerLiveActivity uses.
package common;

import m0.a_2;

public class Checks extends a_2 {
}
