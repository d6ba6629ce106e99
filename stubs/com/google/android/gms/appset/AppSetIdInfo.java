// Stand-in for the Play services App Set class AppSetIdInfo (play-services-appset, not served here): only
// named as a type by a merged callback class.
package com.google.android.gms.appset;

public class AppSetIdInfo {}
