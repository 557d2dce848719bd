/*
 * Exposes market identifiers as final strings, each produced by StringDecoder.decode from a long
 * constant whenever an instance is built. Field initializers run before the constructor body, so
 * every identifier and market are already set before the extra decode calls there. Nothing is
 * cached statically, so each new instance decodes again.
 */
package ir.almelix.mpapp.libraries;

import strings.StringDecoder;

/**
 * Holds the market identifiers and the one this build targets. UpdateMarketAction compares
 * market against each of them to pick which update intent to launch.
 */
public final class AdManager
{
    public final String bazaar = StringDecoder.decode(-102132000067968L);
    public final String myket = StringDecoder.decode(-101801287586176L);
    public final String googlePlay = StringDecoder.decode(-101758337913216L);
    public final String privateMarket = StringDecoder.decode(-101736863076736L);

    /**
     * market holds the same string as privateMarket, so equals against privateMarket holds; an
     * earlier identifier matches instead only if its decoded text is identical.
     */
    public final String market = privateMarket;

    public final boolean pushEnabled = true;

    public AdManager()
    {
        // Decoded values are not kept
        StringDecoder.decode(-101977381245312L);
        StringDecoder.decode(-101887186932096L);
        StringDecoder.decode(-101444805300608L);
        StringDecoder.decode(-101655258698112L);
        StringDecoder.decode(-101281596543360L);
        StringDecoder.decode(-101290186477952L);
        StringDecoder.decode(-101264416674176L);
        StringDecoder.decode(-101273006608768L);
        StringDecoder.decode(-101204287132032L);
        StringDecoder.decode(-101311661314432L);
        StringDecoder.decode(-103326000976256L);
        StringDecoder.decode(-102866439475584L);
        StringDecoder.decode(-102853554573696L);
        StringDecoder.decode(-102806309933440L);
        StringDecoder.decode(-103068302938496L);
        StringDecoder.decode(-103055418036608L);
        StringDecoder.decode(-103042533134720L);
        StringDecoder.decode(-102995288494464L);
        StringDecoder.decode(-102552906862976L);
        StringDecoder.decode(-102561496797568L);
    }
}
