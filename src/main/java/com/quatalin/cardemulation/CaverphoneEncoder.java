package com.quatalin.cardemulation;

@Deprecated
public class CaverphoneEncoder implements Resolver
{
  private CaverphoneEngine encoder;

  public String encodeString(String str) { return encoder.encode(str); }

  @Override
  public Object transform(Object paramObject) throws WalletException
  {
    if (paramObject instanceof String) {
      return encodeString((String) paramObject);
    }
    throw new WalletException("Parameter supplied to Caverphone encode is not of type java.lang.String");
  }
}
