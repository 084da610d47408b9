/*
 * Holds three ints in an immutable message and serializes them. Builder setters chain through
 * self(), and data() copies the builder's values into a new Triplet, whose toBytes() writes them
 * into the superclass's byte array at fixed offsets.
 */
package app.codec;

import app.binary.IndexHeader;

public final class Triplet extends Message {

  public static class Builder extends MessageBuilder<Builder> {

    /**
     * Unset fields stay 0, so a Triplet built without calling a setter encodes zero in that slot.
     */
    private int first = 0;
    private int second = 0;
    private int third = 0;

    public Builder() {
      super(0);
    }

    @Override
    public Builder self() {
      return this;
    }

    public Message data() {
      return new Triplet(this);
    }

    public Builder setFirst(int value) {
      this.first = value;
      return self();
    }

    public Builder setSecond(int value) {
      this.second = value;
      return self();
    }

    public Builder setThird(int value) {
      this.third = value;
      return self();
    }
  }

  private final int first;
  private final int second;

  private final int third;

  private Triplet(Builder builder) {
    super(builder);
    this.first = builder.first;
    this.second = builder.second;
    this.third = builder.third;
  }

  public int getFirst() {
    return first;
  }

  public int getSecond() {
    return second;
  }

  public int getThird() {
    return third;
  }

  @Override
  public byte[] toBytes() {

    byte[] headerData = super.toBytes();
    // The ints go to bytes 16–19, 20–23 and 24–27, so the array from super.toBytes() must have
    // room through byte 27.
    int startByte = 16;
    IndexHeader.putInt(this.first, headerData, startByte);
    startByte += 4;
    IndexHeader.putInt(this.second, headerData, startByte);
    startByte += 4;
    IndexHeader.putInt(this.third, headerData, startByte);
    return headerData;
  }
}
