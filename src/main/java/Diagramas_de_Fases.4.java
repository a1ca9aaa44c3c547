import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class Diagramas_de_Fases extends PApplet { 

// Data boxes for composition and temperature:
FloatNumberBox Comp1;
FloatNumberBox Comp2;
FloatNumberBox Temp;

// Variables used by the phase diagrams:
float xcursor=70;
float ycursor=70;
float temperatura;
float composicao;
PImage displayaco;
PFont fontText;
PFont fontButton;
boolean etapaEnd;

int tipo = 0;
String fase="LÍQUIDO";
PImage show;
boolean flow;
int etapa = 0;
float linha1=0;
float linha2=0;

//String arrays with text for explanation screens / Armazenamento de textos explicativos:
String[][] polyExplain = new String[21][2];
                  
//String arrays with button names / Armazenamento de nomes de botões:                  
String[][] polyControl = new String[17][2];  

//String arrays with screen specific text / Armazenamento de texto de tela
String[][] polyScreen = new String[13][2];   

//Language index used to pick the text column / Índice da linguagem dos textos
int lang=0;



/**
 * Draws the explanation overlay for the current diagram (tipo 1 to 3) and step (etapa); etapaEnd
 * is cleared here and set only by the last step of each diagram, so callers can tell when the
 * sequence has finished.
 */
public void explicacao() {

  textFont(fontText, 18);
  etapaEnd=false;
//Update the "data boxes" / Atualiza as "caixas de dados"

    Temp.setData(temperatura);
    Comp1.setData(100-composicao);
    Comp2.setData(composicao);
  

  if (tipo==(1)) { // First phase diagram / Primeiro diagrama

    // The == checks compare String references, so they match only when fase holds the same literal
    // instance these constants produce, not an equal string built at runtime.
    if ((fase=="LÍQUIDO+ALFA")||(fase=="TRANSIÇÃO DE FASES")) {

      //Dashed vertical lines from the tie line ends and the cursor to the composition axis
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555,4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555,4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555,4);

      // Color and font properties are defined / Cores e fontes do texto
      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 14);
      text("P", (xcursor+linha1)/2, 462);
      line(linha1, 462, xcursor, 462);
      // The plot spans 608 pixels from x=70, so a pixel position maps to 0–100 %; for example
      // linha1=374 gives 100*(374-70)/608 = 50.0.
      text(nf(100*(linha1-70)/608,2,1), linha1-20, ycursor);

      fill(210, 54, 70);
      text("Q", (linha2+xcursor)/2, 462);
      stroke(210, 54, 70);
      line(xcursor, 462, linha2, 462);
      text(nf(100*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }
    textFont(fontText, 11);
    pushMatrix();
    translate(170, 360);
    rotate(-PI/6);
    popMatrix();

    // The crop is taken before the translucent overlay is painted, so the zoomed inset shows the
    // diagram and the dashed lines drawn just above without the dimming.
    show = g.get(170, 290, 201, 270);
    fill(15, 50);
    rect(0, 0, width, height);
    fill(255, 240);
    rect(70, 70, 608, 469);
    fill(0);
    textFont(fontText, 18);
    textLeading(18);
    textAlign(LEFT);

    // Step 0 places the cursor at a fixed point; later steps only move ycursor downward, so they
    // rely on this start position.
    if (etapa==0) { 
      xcursor=283; 
      ycursor=304; 
      text(polyExplain[0][lang], 320, 160, 18);
    }

    if (etapa==(1)) {
      text(polyExplain[1][lang], 320, 160, 18);
      // While flow is set, the cursor moves one pixel per frame until it reaches the step's
      // target; with flow cleared it jumps straight to the target, so the final position is the
      // same either way.
      if (flow) {
        if (ycursor<335) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=335;
        flow=false;
      }
    }

    if (etapa==(2)) {
      text(polyExplain[2][lang], 320, 160, 18);
      // Cursor point flows vertically until it reach the proper point
      if (flow) {
        if (ycursor<339) ycursor+=1;
        else {
          flow=false;
        }
      }

      else {
        ycursor=339;
        flow=false;
      }
    }

    if (etapa==(3)) {
      fill(0);
      // The percentage text is concatenated after the translated string, so this step only reads
      // correctly when polyExplain[3] ends where this Portuguese continuation begins.
      text(polyExplain[3][lang] + "a linha liquidus (C =" + nf(100*((linha1-70)/608), 2, 1) + "%pNi)" +
        "e, para a\nfase alfa, pelo ponto no qual a "+"isoterma\nencontra a linha solidus (C =" +
        nf(100*((linha2-70)/608), 2, 1)+"%pNi)", 320, 160, 18);
      sub("L", fontText, 20, 462, 306);
      sub("α", fontText, 20, 532, 341);
      if (flow) {
        if (ycursor<352) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=352;
        flow=false;
      }
    }

    if (etapa==(4)) {
      fill(0);
      text(polyExplain[4][lang], 320, 160, 18);
      sub("0", fontText, 18, 638, 162);
      sub("0", fontText, 18, 433, 179);
      sub("L", fontText, 18, 462, 179);
      sub("α", fontText, 18, 536, 179);
      sub("0", fontText, 18, 564, 179);
      sub("α", fontText, 20, 598, 201);
      sub("L", fontText, 20, 639, 201);
      sub("α", fontText, 20, 335, 253);
      sub("L", fontText, 20, 335, 309);
      div("P", "P+Q", 390, 246);
      div("Q", "P+Q", 390, 302);
      if (flow) {
        if (ycursor<352) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=352;
        flow=false;
      }
    }
    if (etapa==(5)) {
      text(polyExplain[5][lang], 320, 160, 18);
      if (flow) {
        if (ycursor<369) ycursor+=1;
        else {
          flow=false;
        }
      }
      else {
        ycursor=369;
        flow=false;
      }
    }


    if (etapa==(6)) {
      etapaEnd=true;
      text(polyExplain[6][lang], 320, 160, 18);
      if (flow) {
        if (ycursor<393.6f) ycursor+=1;
        else flow=false;
      }
      else {
        ycursor=393.6f;
        flow=false;
      }
    }

    // The inset is scaled by 1.2, so the 201x270 crop is drawn at about 241x324.
    image(show, 71, 140, show.width*1.2f, show.height*1.2f); //Show cursor action on phase diagram

    textFont(fontButton, 12);
    //Temperature axis / Eixo de temperatura:
    text("1000", 42, 442);
    text("1100", 42, 350);
    text("1200", 42, 253);
    text("1300", 42, 162);

    //Composition axis / Eixo de composição
    text("20", 93, 451);
    text("40", 237, 451);

    textFont(fontButton, 18);
    //Screen text / Texto de tela:
    text(polyScreen[7][lang], 112, 472); 

    // Control text / Textos de controle:
    textAlign(LEFT);
    pushMatrix();
    rotate(-PI/2);
    // After the -90° rotation, a negative x places the text along the left edge, reading bottom to
    // top.
    text(polyControl[0][lang], -displayaco.width/2+10, 30);
    popMatrix();
  }

  //This edits the second phase diagram
  //Segundo diagrama:
  if (tipo==(2)) {
    if ((fase=="LÍQUIDO+ALFA")||(fase=="TRANSIÇÃO DE FASES")||(fase=="LÍQUIDO+BETA")) {
      //Dashed vertical lines and horizontal tie line / Linhas de composição:
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555, 4);

      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 10);
      text("P", xcursor-5, ycursor-2);
      line(linha1, ycursor, xcursor, ycursor);
      text(nf(100*(linha1-70)/608,2,1), linha1-20, ycursor);

      fill(210, 54, 70);
      text("Q", xcursor+5, ycursor-2);
      stroke(210, 54, 70);
      line(xcursor, ycursor, linha2, ycursor);
      text(nf(100*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }

    // The crop follows the cursor horizontally, starting 70 pixels to its left, so the inset stays
    // centred on the moving point as xcursor changes between steps.
    show = g.get(PApplet.parseInt(xcursor)-70, 70, 201, 469);
    fill(15, 50);
    rect(0, 0, width, height);
    fill(255, 240);
    rect(70, 70, 608, 469);
    textAlign(LEFT);
    textFont(fontText, 18);
    textLeading(18);
    fill(0);

    if (etapa==0) {
      xcursor=79;
      ycursor=99;
      text(polyExplain[7][lang], 280, 160, 18);
    }

    if (etapa==(1)) {
      text(polyExplain[8][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<467) {
          ycursor+=3;
        }
        else {
          flow=false;
        }
      }

      else {
        xcursor=79;
        ycursor=467;
        flow=false;
      }
    }
    // xcursor and ycursor are reset at the start of every frame, so while flow is set ycursor
    // moves from 116 by only one 2-pixel step and never reaches 154; the sweep in step 3 begins
    // from that value.
    if (etapa==(2)) {
      xcursor=131;
      ycursor=116;

      text(polyExplain[9][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<154) {
          ycursor+=2;
        } 
        else {
          flow=false;
          ycursor=154;
        }   
      }
    }

    if (etapa==(3)) {
      text(polyExplain[9][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<418) {
          ycursor+=2;
        }
        else {
          flow=false;
          xcursor=131;
          ycursor=418;
        }
      }
      else {
        xcursor=131;
        ycursor=418;
      }
    }
    // The reset to 261 happens every frame, just like step 2; when flow is false the cursor is
    // moved to 418 rather than this step's 304.
    if (etapa==(4)) {
      xcursor=446.5f;
      ycursor=261;
      text(polyExplain[10][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<304) {
          ycursor+=2;
        } 
        else {

          flow=false;
        }   
      }
      else {
        ycursor = 418;
        flow=false;
      }
    }
    if (etapa==5) {
      text(polyExplain[10][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<304) {
          ycursor+=2;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 304;
        flow=false;
      }
    }

    if (etapa==6) {
      xcursor=251.7f;
      ycursor=171;
      fill(0);
      text(polyExplain[11][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<206) {
          ycursor+=2;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 206;
        flow=false;
      }
    }

    if (etapa==7) {
      text(polyExplain[11][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<290) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 290;
        flow=false;
      }
    }
    if (etapa==8) {
      fill(0);
      etapaEnd=true;
      text(polyExplain[12][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<303) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 303;
        flow=false;
      }
    }
 
 // The inset is stretched to a fixed height of 324, so the 469-pixel-high crop is vertically
 // compressed.
 image(show, 71, 140, show.width, 324);

    textFont(fontButton, 12);
    text("100", 50, 373);
    text("200", 50, 282);
    text("300", 50, 187);

    // The composition tick labels change with the step because the inset follows the cursor and
    // therefore shows a different slice of the composition axis.
    if ((etapa==(0)) || (etapa==(1))) {
      text("0", 127, 475);
      text("10", 186, 475);
      text("20", 245, 475);
    }

    if ((etapa==(2)) || (etapa==(3))) {
      text("0", 76, 475);
      text("10", 134, 475);
      text("20", 194, 475);
      text("30", 254, 475);
    }

    if ((etapa==(4)) || (etapa==(5))) {
      text("60", 124, 475);
      text("70", 184, 475);
      text("80", 259, 475);
    }

    if ((etapa==(6)) || (etapa==7) || (etapa==8)) {
      text("30", 68, 475);
      text("40", 134, 475);
      text("50", 194, 475);
      text("60", 254, 475);
    }

    textFont(fontButton, 18);
    text(polyScreen[7][lang], 110, 500); 

    // Control text
    textAlign(LEFT);
    pushMatrix();
    rotate(-PI/2);
    text(polyControl[0][lang], -displayaco.width/2+10, 30);
    popMatrix();
  }

  // Third phase diagram

  if (tipo==(3)) {

    if ((fase=="ALFA+GAMA")||(fase=="GAMA+FE3C")) {
      //Dashed vertical lines and horizontal tie line
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555, 4);
      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 10);
      text("P", xcursor-5, ycursor-2);
      line(linha1, ycursor, xcursor, ycursor);
      // This diagram uses a 0–6.7 scale across the same 608 pixels, for example linha2=678 gives
      // 6.7*(678-70)/608 = 6.7.
      text(nf(6.7f*(linha1-70)/608,2,1), linha1-20, ycursor);
      fill(210, 54, 70);
      text("Q", xcursor+5, ycursor-2);
      stroke(210, 54, 70);
      line(xcursor, ycursor, linha2, ycursor);
      text(nf(6.7f*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }
    
    // In this phase region the tie-line ends are fixed at x=79 and x=138 and are not taken from
    // the caller's values; this overwrites linha1 and linha2 for the following frames.
    if (fase=="ALFA+FE3C") {     
      linha1=79;
      linha2=138;
      patternLine(PApplet.parseInt(linha1), PApplet.parseInt(ycursor), PApplet.parseInt(linha1), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(xcursor), PApplet.parseInt(ycursor), PApplet.parseInt(xcursor), 539, 0x5555, 4);
      patternLine(PApplet.parseInt(linha2), PApplet.parseInt(ycursor), PApplet.parseInt(linha2), 539, 0x5555, 4);
      stroke(54, 210, 70);
      fill(54, 210, 70);
      textFont(fontText, 10);
      text("P", xcursor-5, ycursor-2);
      line(linha1, ycursor, xcursor, ycursor);
      text(nf(6.7f*(linha1-70)/608,2,1), linha1-20, ycursor);
      fill(210, 54, 70);
      text("Q", xcursor+5, ycursor-2);
      stroke(210, 54, 70);
      line(xcursor, ycursor, linha2, ycursor);
      text(nf(6.7f*(linha2-70)/608,2,1), linha2+10, ycursor);
      fill(0);
      stroke(0);
      textFont(fontText);
    }
    // flow is forced true on every frame for this diagram, so the else branches below that snap
    // the cursor to a target are never reached, and each step always animates.
    flow = true;

    // Steps 8 and later crop a higher-temperature region of the diagram; the axis labels drawn
    // further down switch at etapa >= 8 to match.
    if ((etapa==8)|| (etapa==9)) show = g.get(390, 180, 160, 208);

    else if (etapa>9) show = g.get(390, 260, 160, 208);

    else show = g.get(70, 332, 160, 208);

    fill(15, 50);
    rect(0, 0, width, height);
    fill(255, 240);
    rect(70, 70, 608, 469);
    fill(0);
    textAlign(LEFT);
    textFont(fontText, 18);
    textLeading(18);

    if (etapa==0) {
      xcursor=139;
      ycursor=360;
      text(polyExplain[13][lang], 280, 160, 18);
    }

    // Step 1 does not reset the cursor, so it continues downward from the point set in step 0
    // (y=360) until it reaches y=412.
    if (etapa==(1)) {
      if (flow) {
        if (ycursor<412) {
          ycursor+=1;
        } 
        else {
          flow=false;
        }   
      }
      text(polyExplain[14][lang], 280, 160, 18);
    }
    if (etapa==(2)) {
      xcursor=100;
      ycursor=357;
      text(polyExplain[15][lang], 280, 160, 18);
    }
    if (etapa==(3)) {
      text(polyExplain[16][lang], 280, 160, 20);
      if (flow) {
        if (ycursor<381) {
          ycursor+=1;
        }
        else {
          flow=false;
        }
      }
      else {
        ycursor = 381;
        flow=false;
      }
    }

    if (etapa==(4)) {
      text(polyExplain[16][lang], 280, 160, 20);  
      if (flow) {
        if (ycursor<404) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 404;
        flow=false;
      }
    }

    if (etapa==(5)) {
      text(polyExplain[17][lang], 280, 160, 20);
      if (flow) {
        if (ycursor<412) {
          ycursor+=1;
        } 
        else {
          flow=false;
        }   
      }
      else {
        ycursor = 412;
        flow=false;
      }
    }

    if (etapa==(6)) {
      xcursor=180;
      ycursor=348;
      text(polyExplain[18][lang], 280, 160, 18);
    }

    if (etapa==(7)) {
      text(polyExplain[18][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<392) {
          ycursor+=1;
        }
        else flow=false;
      }
      else {
        ycursor = 392;
      }
    }
    if (etapa==(8)) {
      xcursor=463;
      ycursor=218;
      text(polyExplain[19][lang], 280, 160, 18);
    }
    // Step 9 continues from step 8's start point (463, 218) and moves down to y=278.
    if (etapa==9) {
      text(polyExplain[19][lang], 280, 160, 18);  
      if (flow) {
        if (ycursor<278) {
          ycursor+=1;
        }   
        else {
          flow=false;
        }
      }
      else {
        ycursor = 392;
      }
    }
    if (etapa==10) {
      etapaEnd=true;
      text(polyExplain[20][lang], 280, 160, 18);
      if (flow) {
        if (ycursor<414) {
          ycursor+=2;
        } 
        else {
          flow=false;
        }   
      }
      else {
        ycursor = 414;
      }
    }
    
    image(show, 71, 140, show.width*1.2f, show.height*1.2f);

    // The tick labels here must match the crop chosen above: 1000–1200 and 4–5 for the zoomed
    // region of steps 8 and later, 400–600 and 0–1 for the earlier region.
    if (etapa >= 8) {
      textFont(fontButton, 12);
      text("1000", 43, 388);
      text("1100", 43, 290);
      text("1200", 43, 197);

      text("4", 117, 400);
      text("5", 229, 400);

      textFont(fontButton, 18);
      text(polyScreen[9][lang], 87, 416); 


      // Control text
      textAlign(LEFT);
      pushMatrix();
      rotate(-PI/2);
      text(polyControl[0][lang], -displayaco.width/2+10, 30);
      popMatrix();
    } 
    else {
      textFont(fontButton, 12);
      text("400", 50, 388);
      text("500", 50, 300);
      text("600", 50, 204);

      text("0", 70, 400);
      text("1", 176, 400);

      textFont(fontButton, 18);
      text(polyScreen[9][lang], 87, 416); 

      // Control text
      textAlign(LEFT);
      pushMatrix();
      rotate(-PI/2);
      text(polyControl[0][lang], -displayaco.width/2+10, 30);
      popMatrix();
    }
  }
}
}
